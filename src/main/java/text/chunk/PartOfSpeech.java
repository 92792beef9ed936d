package text.chunk;

/**
 * Word groups that PosTagMapper maps Penn tags to, and that splitAtBoundaries switches on.
 */
public enum PartOfSpeech {
    /**
     * Tests compare these names as text, so renaming one changes output.
     */
    Noun, Pronoun, Verb, Adverb, Adjective, Conjunction, Preposition, Article, Exception, Punctuation, OTHER
}
