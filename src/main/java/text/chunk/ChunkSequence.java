/*
 * A list of Chunk objects forming a sentence or phrase, which can be built by splitting text into
 * untagged word chunks. The naive subsequence search finds a phrase using Chunk equality, and
 * collapseRange replaces the run it found with one Exception chunk, so callers search first and
 * then collapse at the returned index.
 */
package text.chunk;

import java.util.ArrayList;
import java.util.List;

public final class ChunkSequence extends ArrayList {


    public ChunkSequence(String text, String delimiter) {
        // The delimiter is a regular expression, as String.split treats it; each piece becomes a
        // chunk of type "OTHER" with its flag cleared.
        for(String word: text.split(delimiter)){
            this.add(new Chunk(word, "OTHER", false));
        }
    }

    public ChunkSequence() {
     super();
    }


    private ChunkSequence(List sequence) {
        super(sequence);
    }

    // The search always starts at index 0; sourceOffset, targetOffset and fromIndex are not used.
    static int indexOfSubsequence(ChunkSequence source, int sourceOffset, int sourceCount,
                                  ChunkSequence target, int targetOffset, int targetCount,
                                  int fromIndex) {
        if (sourceCount <= 0) {
            return (targetCount == 0 ? sourceCount : -1);
        }
        if (targetCount == 0) {
            return 0;
        }

        Chunk first = (Chunk) target.get(0);
        // max is the last start index that leaves room for the whole target, e.g. 5 source chunks
        // and a 2-chunk target give max 3.
        int max = sourceCount - targetCount;

        for (int i = 0; i <= max; i++) {
            /* Look for first chunk. */
            if (!(source.get(i)).equals(first)) {
                while (++i <= max && !(source.get(i)).equals(first)) ;
            }

            /* Found first chunk, now look at the rest of the target */
            if (i <= max) {
                int j = i + 1;
                // end is one past the last source index to compare, and reaching it means every
                // target chunk matched; source [a,b,c,b,c] with target [b,c] returns 1.
                int end = j + targetCount - 1;
                for (int k = 1; j < end && (source.get(j)).equals(target.get(k)); j++, k++)
                    ;

                if (j == end) {
                    /* Found the whole target. */
                    return i;
                }
            }
        }
        return -1;
    }

    public final void collapseRange(int from, int count) {
        // The range is copied before removeRange because subList is only a view of this list; the
        // new chunk keeps the flag of the last chunk it absorbs. For [a,b,c,d] with from 1 and
        // count 2 the result is [a, (b c), d].
        ChunkSequence exception = new ChunkSequence(this.subList(from, from + count));
        boolean flag = ((Chunk) exception.get(exception.size() -1)).isFlag();
        this.removeRange(from, from + count);
        this.add(from, new Chunk(exception, flag));
    }


    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (Chunk x : (Iterable<Chunk>) this){
            sb.append(x.toString()).append(" ");
        }
        return sb.substring(0, sb.length() - 1);
    }


}
