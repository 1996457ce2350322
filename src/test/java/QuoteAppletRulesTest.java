import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Rules of the merged QuoteApplet that the order and market-watch jobs rest on. */
class QuoteAppletRulesTest {

	/** Expiry seconds count from each exchange's own epoch. */
	@Test
	void expiryDateCountsFromTheExchangesEpoch() {
		QuoteApplet q = new QuoteApplet();
		// Each exchange counts from its own epoch: second 0 is 31DEC1979 on ICEX, 2JAN1970 on BFO
		// and 1JAN1980 on NFO.
		assertEquals("31DEC1979", q.getExpDate(0, "ICEX"));
		assertEquals("2JAN1970", q.getExpDate(0, "BFO"));
		assertEquals("1JAN1980", q.getExpDate(0, "NFO"));
		// 32 days after 1JAN1980 is 2FEB1980, since January has 31 days; the day has no leading
		// zero.
		assertEquals("2FEB1980", q.getExpDate(32 * 86400, "NFO"));
	}

	/** A log message splits into lines at any of ^ % $. */
	@Test
	void logMessageSplitsAtEachSeparator() {
		// Adjacent separators give no empty line, and spaces stay inside a line.
		assertArrayEquals(new String[] {"a", "b c", "d"}, new QuoteApplet().TokenizeString("a^b c%%d$"));
	}
}
