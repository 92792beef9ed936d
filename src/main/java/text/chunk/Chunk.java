/*
 * Represents one token of a sentence: either a single trimmed word tagged with a part of speech,
 * or an "Exception" chunk that wraps a ChunkSequence of words collapsed into one unit. The flag
 * marks a chunk that ends a phrase. Equality compares word counts first and then the words
 * ignoring case, so a sequence can be searched for a phrase whatever its capitalisation.
 */
package text.chunk;

import java.util.List;

public final class Chunk {


    private String type;
    private boolean flag;
    /**
     * Holds a String for word chunks and a ChunkSequence for "Exception" chunks; the type decides
     * which cast on it is valid.
     */
    private Object value;


    public Chunk(String word, String partOfSpeech, boolean flag) {
        // The "Exception" type is kept for the sequence constructor, because other methods cast
        // the value of such chunks to a list.
        if (partOfSpeech == null || partOfSpeech.equals("Exception")) {
            throw new IllegalArgumentException("Single word cannot be exception : " + word);
        }
        this.value = word.trim();
        this.type = partOfSpeech;
        this.flag = flag;
    }

    public Chunk(ChunkSequence exception, boolean flag) {
        // A null sequence becomes an empty one, so the value is never null.
        if (exception == null) this.value = new ChunkSequence();
        else this.value = exception;
        this.type = "Exception";
        this.flag = flag;
    }


    private int wordCount() {
        // Counts the wrapped words for a collapsed chunk, e.g. 3 for a chunk made from three
        // words, and 1 for a plain word.
        return (this.type.equals("Exception")) ? ((List) this.value).size() : 1;
    }


    public final String toString() {
        if (this.type.equals("Exception")) {
            StringBuilder sb = new StringBuilder();
            for (Chunk x : (List<Chunk>) this.value)
                sb.append(x.toString()).append(" ");
            return sb.substring(0, sb.length() - 1);
        }
        return this.value.toString();
    }

    public final boolean equals(Object obj) {

        if (this == obj) return true;
        if (obj instanceof Chunk) {
            Chunk otherChunk = (Chunk) obj;
            int len = wordCount();
            if (len == otherChunk.wordCount()) {
                // With one word on each side the words are compared ignoring case, so "The" equals
                // "the"; a one-word sequence is first unwrapped to its first chunk's word.
                if (len == 1) {
                    if (this.value instanceof ChunkSequence) {
                        return ((String) ((Chunk) ((ChunkSequence) this.value).get(0)).value).equalsIgnoreCase((String) otherChunk.value);
                    }
                    return ((String) this.value).equalsIgnoreCase((String) otherChunk.value);
                }
                // Longer sequences use list equality, which compares the member chunks pairwise
                // with this same method.
                return this.value.equals(otherChunk.value);
            }
            return false;
        }
        return false;

    }

    public final Object getValue() {
        return value;
    }

    public final String getType() {
        return type;
    }


    public final boolean isFlag() {
        return flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setType(String partOfSpeech) {
        this.type = partOfSpeech;
    }


}
