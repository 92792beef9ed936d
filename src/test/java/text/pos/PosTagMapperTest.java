/*
 * Checks that PosTagMapper maps a listed Penn tag, an unlisted tag and a punctuation tag to the
 * expected PartOfSpeech values.
 */
package text.pos;

import org.junit.Test;
import text.chunk.PartOfSpeech;

import static org.junit.Assert.assertEquals;

public class PosTagMapperTest {

	@Test
	public void mapsKnownTagsAndFallsBackOnFirstCharacter() {
		assertEquals(PartOfSpeech.Preposition, PosTagMapper.getPartOfSpeech("IN"));
		assertEquals(PartOfSpeech.OTHER, PosTagMapper.getPartOfSpeech("CD"));
		assertEquals(PartOfSpeech.Punctuation, PosTagMapper.getPartOfSpeech(","));
	}
}
