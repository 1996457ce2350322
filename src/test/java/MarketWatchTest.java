import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Market-watch jobs from the program's start, against the MW server stand-in. */
class MarketWatchTest {

	/** Start and log in: the portfolio's scrips fill the grid, the account id shows. */
	@Test
	void startFillsTheMarketWatchWithThePortfoliosScrips() throws Exception {
		try (Program p = new Program()) {
			Program.waitFor("the portfolio's scrips", () -> p.applet.table.getRowCount() == 5);
			assertEquals("CLIENT1", p.applet.lblAccountIdValue.getText());
			assertTrue(p.applet.isServerRunning);
		}
	}
}
