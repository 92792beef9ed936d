/*
 * Maps Penn Treebank tags, plus the internal "Exception" and "Symbol" types, to PartOfSpeech
 * values through a lookup table built once when the class loads.
 */
package text.pos;

import text.chunk.PartOfSpeech;

import java.util.HashMap;
import java.util.Map;

public final class PosTagMapper {

	private static Map groupByTag = new HashMap();

	static {

		final String[] pennTagPatterns = {
				"NN,NNS,NNP,NNPS NOUN",
				"PRP,PRP$,WP$,WP,WDT PNOUN",
				"VB,VBD,VBG,VBN,VBP,VBZ,MD VERB",
				"RB,RBR,RBS,WRB ADV",
				"JJ,JJR,JJS ADJ",
				"CC CONJ",
				"TO,IN PREP",
				"DT ART",
				"Exception Exception",
				"Symbol SYMBOL"
				};

		for (String pattern : pennTagPatterns) {
			try {
				// Each entry is a comma-separated tag list, a space, then the group name, and
				// every listed tag maps to that group.
				String[] posTagPattern = pattern.split(" ", 2);
				for (String p : posTagPattern[0].split(","))
					groupByTag.put(p, posTagPattern[1]);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static PartOfSpeech getPartOfSpeech(String penntag) {
		String posTagString = (String) groupByTag.get(penntag);
		// Unmapped tags fall back on their first character: a letter gives OTHER, e.g. "FW", and
		// anything else gives punctuation, e.g. "." or ",".
		switch (posTagString == null ? (Character.isAlphabetic(penntag.charAt(0)) ? "OTHER" : "SYMBOL") : posTagString) {
			case "NOUN":
				return PartOfSpeech.Noun;
			case "PNOUN":
				return PartOfSpeech.Pronoun;
			case "VERB":
				return PartOfSpeech.Verb;
			case "ADV":
				return PartOfSpeech.Adverb;
			case "ADJ":
				return PartOfSpeech.Adjective;
			case "CONJ":
				return PartOfSpeech.Conjunction;
			case "PREP":
				return PartOfSpeech.Preposition;
			case "ART":
				return PartOfSpeech.Article;
			case "Exception":
				return PartOfSpeech.Exception;
			case "SYMBOL":
				return PartOfSpeech.Punctuation;
		}
		// Reached for the "OTHER" fallback, since no case matches it.
		return PartOfSpeech.OTHER;
	}
}
