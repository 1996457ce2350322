import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class QuoteApplet extends Applet implements ItemListener,
		TableListener {

	Color cUnchanged;
	public Color cNSE;

	public String clntid;

	public String sAccountId;
	
	// Market status per exchange

	public String sNse = "Status Not Available";
	public String sBse = "Status Not Available";
	public String sNfo = "Status Not Available";
	public String sNcdex = "Status Not Available";
	public String sMcx = "Status Not Available";
	public String sCfo = "Status Not Available";
	public String sNmce = "Status Not Available";
	public String sIcx = "Status Not Available";
	public String sBfo = "Status Not Available";
	
	public HandleMessageThread tClientThread;

	boolean bAppletDestroyed;

	CScripInfo oScrip;

	MWTable table;

	JLabel lblFeedTime, lblStat;

	int iRow;
	int ColumnCount;
	public int iPrevRow;

	public JLabel lblStatus;

	public JComboBox lOptions;
	public JComboBox cStat;

	public Hashtable oScripMap, oQuoteMap, oSelectRow, oRevSelectRow,
			oColumns;

	JPopupMenu popup = new JPopupMenu();

	NumberFormat NumFormat;

	TradeBookDialog tbWin;
	OrderBookWindow obWin;
	boolean tradeFrameShow = false;
	boolean orderFrameShow = false;
	boolean bRms = false;
	boolean brmsHold = false;
	boolean bPosition = false;
	positionReport oPr;
	RMSHolding rhold;
	rmsReport rmslimit;

	public Vector oExchanges = new Vector();
    
	public String[] monthArray = { "JAN", "FEB", "MAR", "APR", "MAY",
			"JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };

	/**
	 * Expiry is in seconds from an exchange-specific base date, rendered as day, month name and
	 * year with no separators and no zero padding, e.g. "1JAN1980". clear() zeroes every field,
	 * milliseconds included, so no time of day leaks in from now.
	 */
	public String getExpDate(int time, String Exch_seg) {
		// Expiry is given in seconds from an exchange-specific epoch
		Calendar now = Calendar.getInstance();
		now.clear();
		// Day 0 of January rolls back to 31 December 1979, so for ICEX a time of 0 gives
		// "31DEC1979".
		if (Exch_seg.equals("ICEX")) {
			now.set(1980, 0, 0, 0, 0, 0);
			now.add(Calendar.SECOND, time);
		}

		else if (Exch_seg.equals("BFO")) {
			// BFO counts from 2 January 1970, so a time of 0 gives "2JAN1970".
			now.set(1970, Calendar.JANUARY, 2, 0, 0, 0);
			now.add(Calendar.SECOND, time);

		} else {
			// Same base as ICEX plus one day (86400 s), so here a time of 0 gives "1JAN1980".
			now.set(1980, 0, 0, 0, 0, 0);
			now.add(Calendar.SECOND, time + 86400);
		}
		return (now.get(Calendar.DAY_OF_MONTH) + monthArray[now
				.get(Calendar.MONTH)] + now.get(Calendar.YEAR));

	}

	public void RemoveAllRows() {
		try {
			table.removeAll();
			iRow = 0;
			iPrevRow = -1;
			
		} catch (Exception ex) {
		}
	}

	/**
	 * Fills row iUpdatePrice with the scrip's values and indexes the scrip under scrip number plus
	 * exchange and under its trading symbol. Only TradeSymbol must exist in oColumns. Any other
	 * missing column becomes -1 and is left out. Any exception is printed and the row is not
	 * written.
	 */
	public void AddNewScrip(CScripInfo cscripinfo, int iUpdatePrice) {
		try {
			if (table != null) {
				String values[] = new String[ColumnCount];
				// A missing TradeSymbol column throws here, so nothing is added.
				int iTSName = ((Integer) oColumns.get("TradeSymbol"))
						.intValue();
				int iSName;
				try {
					iSName = ((Integer) oColumns.get("ScripName"))
							.intValue();
				} catch (Exception ex) {
					iSName = -1;
				}
				int iExch;
				try {
					iExch = ((Integer) oColumns.get("Exchange"))
							.intValue();
				} catch (Exception ex) {
					iExch = -1;
				}
				int iInstr;
				try {
					iInstr = ((Integer) oColumns.get("Instrument"))
							.intValue();
				} catch (Exception ex) {
					iInstr = -1;
				}
				int iExp;
				try {
					iExp = ((Integer) oColumns.get("ExpiryDate")).intValue();
				} catch (Exception ex) {
					iExp = -1;
				}
				int iOpt;
				try {
					iOpt = ((Integer) oColumns.get("Option")).intValue();
				} catch (Exception ex) {
					iOpt = -1;
				}
				int iStrk;
				try {
					iStrk = ((Integer) oColumns.get("StrikePrice"))
							.intValue();
				} catch (Exception ex) {
					iStrk = -1;

				}
				int iSym;
				try {
					iSym = ((Integer) oColumns.get("Symbol")).intValue();
				} catch (Exception ex) {
					iSym = -1;
				}

				oScrip = cscripinfo;
			
				// iRow counts added scrips but is not the table index. The row used is always
				// iUpdatePrice.
				iRow++;

				// The key is a plain concatenation, e.g. scrip "500" on "BSE" gives "500BSE". It
				// must match the oSelectRow key below.
				oQuoteMap.put(oScrip.oScripNo + oScrip.oExchange, oScrip); // oScripNo
																			// +
																			// oExch
																			// Key
				oScripMap.put(oScrip.sTradingSym, oScrip);
				// Every cell starts empty, so columns that don't apply to this exchange show
				// blank.
				for (int i = 0; i < ColumnCount; i++)
					values[i] = "";

				values[iTSName] = oScrip.sTradingSym;

				if (iSName != -1)
					values[iSName] = oScrip.oScripName;

				if (iExch != -1)
					values[iExch] = oScrip.oExchange;

				if (iInstr != -1 && oScrip.oExchange.equals("BSE"))
					values[iInstr] = oScrip.oScripNo;
				if (oScrip.oExchange.equals("BFO")
						|| oScrip.oExchange.equals("MCX")
						|| oScrip.oExchange.equals("NFO")
						|| oScrip.oExchange.equals("NCDEX")
						|| oScrip.oExchange.equals("CDS")
						|| oScrip.oExchange.equals("NMCE")
						|| oScrip.oExchange.equals("ICEX")) {
					// Derivative rows get their colours here and again after setRow below.
					table.setRowForeground(iUpdatePrice, cUnchanged);
					table.setRowBackground(iUpdatePrice, cNSE);

					if (iInstr != -1)
						values[iInstr] = oScrip.oSymbol;

					if (iExp != -1)
						values[iExp] = this.getExpDate(oScrip.iExpiryDate,
								oScrip.oExchange);

					if (!oScrip.oSymbol.startsWith("FUT")
							&& !oScrip.oSymbol.startsWith("CF")) {

						// The raw strike is scaled by multiplier times 10^precision, e.g. 250000 /
						// (1 * 10^2) = 2500. A negative result is shown as -1.
						float fStrkPrice = (float) oScrip.iStrikePrice
								/ (float) (oScrip.iMultiplier * Math.pow(10,
										oScrip.shPrecision));
						if (fStrkPrice < 0)
							fStrkPrice = -1;

						if (iStrk != -1)
							values[iStrk] = String.valueOf(NumFormat
									.format(fStrkPrice));

					} else if (iStrk != -1)
						values[iStrk] = " --      ";

					if (oScrip.oSymbol.startsWith("FUT")
							|| oScrip.oSymbol.startsWith("CF")) {
						if (iOpt != -1)
							values[iOpt] = " --      ";
					} else {
						if (oScrip.sOptionType != null && iOpt != -1)
							values[iOpt] = oScrip.sOptionType;
					}

				}
				if (iSym != -1) {
					if (oScrip.oExchange.equals("NSE"))
						values[iSym] = oScrip.oSymbol;
					else if (oScrip.oExchange.equals("BSE"))
						values[iSym] = oScrip.oScripNo;
					else if (oScrip.oExchange.equals("NFO")
							|| oScrip.oExchange.equals("CDS")
							|| oScrip.oExchange.equals("NMCE")
							|| oScrip.oExchange.equals("ICEX")) {
						// The symbol is the scrip name up to "--". A name without "--" throws
						// here, so the row is not set.
						values[iSym] = oScrip.oScripName.substring(0,
								oScrip.oScripName.indexOf("--"));

					} else if (oScrip.oExchange.equals("NCDEX")) {
						values[iSym] = oScrip.oScripName.substring(0,
								oScrip.oScripName.indexOf("--"));

					} else if (oScrip.oExchange.equals("MCX")) {
						values[iSym] = oScrip.oSymbol;
					} else if (oScrip.oExchange.equals("BFO")) {
						values[iSym] = oScrip.oSymbol;

					}

				}

				// Forward and reverse maps between the scrip key and the table row. Both must stay
				// in step.
				oSelectRow.put(oScrip.oScripNo + oScrip.oExchange,
						Integer.valueOf("" + iUpdatePrice));
				oRevSelectRow.put(Integer.valueOf("" + iUpdatePrice),
						oScrip.oScripNo + oScrip.oExchange);

				table.setRow(iUpdatePrice, values);
				table.setRowForeground(iUpdatePrice, cUnchanged);
				table.setRowBackground(iUpdatePrice, cNSE); 
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void SetExchangeTime(java.util.Date dt) {
		try {
			lblFeedTime.setText("ExchangeTime : " + dt);
			
			lblStatus.setText("Receiving data from the server...");
		} catch (Exception creatingex) {
		}
	}

	/**
	 * Caches the status under the feed's segment code, then shows the status of whichever exchange
	 * the combo selects. So an update for another exchange also refreshes the label. "cde_fo"
	 * feeds the CDS entry. Unknown codes only refresh the label.
	 */
	public void SetMarketStatus(CMarketStat cMStat) {
		try {
			if (cMStat.sExch.equals("nse_cm"))
				sNse = cMStat.sNse.trim();
			else if (cMStat.sExch.equals("bse_cm"))
				sBse = cMStat.sBse.trim();
			else if (cMStat.sExch.equals("nse_fo"))
				sNfo = cMStat.sNfo.trim();
			else if (cMStat.sExch.equals("ncx_fo"))
				sNcdex = cMStat.sNcdex.trim();
			else if (cMStat.sExch.equals("mcx_fo"))
				sMcx = cMStat.sMcx.trim();
			else if (cMStat.sExch.equals("cde_fo"))
				sCfo = cMStat.sCfo.trim();
			else if (cMStat.sExch.equals("nmc_fo"))
				sNmce = cMStat.sNmce.trim();
			else if (cMStat.sExch.equals("icx_fo"))
				sIcx = cMStat.sIcx.trim();
			else if (cMStat.sExch.equals("bse_fo"))
				sBfo = cMStat.sBfo.trim();
			String sExchange = (String) cStat.getSelectedItem();

			if (sExchange.trim().equals("NSE"))
				lblStat.setText(sNse);
			else if (sExchange.trim().equals("BSE"))
				lblStat.setText(sBse);
			else if (sExchange.trim().equals("NFO"))
				lblStat.setText(sNfo);
			else if (sExchange.trim().equals("NCDEX"))
				lblStat.setText(sNcdex);
			else if (sExchange.trim().equals("MCX"))
				lblStat.setText(sMcx);
			else if (sExchange.trim().equals("CDS"))
				lblStat.setText(sCfo);
			else if (sExchange.trim().equals("NMCE"))
				lblStat.setText(sNmce);
			else if (sExchange.trim().equals("ICEX"))
				lblStat.setText(sIcx);
			else if (sExchange.trim().equals("BFO"))
				lblStat.setText(sBfo);

		} catch (Exception ex) {
		}
	}

	/**
	 * The thread disconnects before its resources are cleaned up. If either call throws,
	 * bAppletDestroyed stays false.
	 */
	public void destroy() {
		try {

			tClientThread.DisconnectFromServer();

			tClientThread.CleanUpResources();
			tClientThread = null;

			bAppletDestroyed = true;
		} catch (Exception ex) {
		}
	}

	// ///INNER CLASSES----------------

	class focus_MouseAdapter implements MouseListener {
		public void mouseClicked(MouseEvent e) {

		}

		public void mousePressed(MouseEvent e) {

		}

		public void mouseReleased(MouseEvent e) {
			setFocus();

		}

		public void mouseEntered(MouseEvent e) {

		}

		public void mouseExited(MouseEvent e) {

		}
	}

	/**
	 * Any of '^', '%' or '$' splits the string. Empty fields are skipped, so token positions shift
	 * when delimiters are adjacent.
	 */
	public String[] TokenizeString(String sTip) {

		StringTokenizer st = new StringTokenizer(sTip, "^%$");
		String[] sTokens = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens()) {
			sTokens[i] = st.nextToken();
			i++;
		}

		return sTokens;
	}

	/**
	 * The first call creates the window and sets the flag. Later calls dispose any showing
	 * instance and build a fresh one, so at most one is visible. The flag is never cleared. The
	 * other report and book windows below follow the same pattern.
	 */
	void RMSholdingReport() {
		callRef();
		SessionCheck();
		
		if (!brmsHold) {
			rhold = new RMSHolding(this, sAccountId);
			brmsHold = true;
			rhold.show();
		} else {
			if (rhold.isShowing())
				rhold.dispose();
			rhold = new RMSHolding(this, sAccountId);
			rhold.show();

		}

	}

	void rmsReport() {
		callRef();
		SessionCheck();
		if (!bRms) {
			rmslimit = new rmsReport(this, clntid);
			bRms = true;
			rmslimit.show();
		} else {
			if (rmslimit.isShowing())
				rmslimit.dispose();
			rmslimit = new rmsReport(this, clntid);
			rmslimit.show();

		}
	}

	void positionReport(String sExch) {
		callRef();
		SessionCheck();
		if (!bPosition) {
			oPr = new positionReport(this, sAccountId, sExch);
			bPosition = true;
			oPr.show();
		} else {
			if (oPr.isShowing())
				oPr.dispose();
			oPr = new positionReport(this, sAccountId, sExch);
			oPr.show();

		}

	}

	void tradeBookWindow(String exc) {
		callRef();
		SessionCheck();
		if (!tradeFrameShow) {
			tbWin = new TradeBookDialog(this, exc);
			tradeFrameShow = true;
			tbWin.show();
		} else {
			if (tbWin.isShowing())
				tbWin.dispose();
			tbWin = new TradeBookDialog(this, exc);
			tbWin.show();

		}
	}

	void OrderBookWindow(String exc) {
		callRef();
		SessionCheck();
		if (!orderFrameShow) {
			obWin = new OrderBookWindow(this, exc);
			orderFrameShow = true;
			obWin.show();
		} else {
			if (obWin.isShowing())
				obWin.dispose();
			obWin = new OrderBookWindow(this, exc);
			obWin.show();

		}
	}

	// Parses a color given as "R|G|B"
	Color getColor(String sCol) {
		StringTokenizer st = new StringTokenizer(sCol, "|");
		int i = 0;
		int iR = -1, g = -1, b = -1;

		while (st.hasMoreTokens()) {
			i++;

			if (i == 1)
				iR = Integer.parseInt(st.nextToken());

			if (i == 2)
				g = Integer.parseInt(st.nextToken());

			if (i == 3)
				b = Integer.parseInt(st.nextToken());

		}
		return new Color(iR, g, b);
	}

	class shortcut_KeyAdapter implements KeyListener {

		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			SessionCheck();
			// 27 is the Escape key code. It closes the popup menu.
			if (e.getKeyCode() == 27) {
				popup.setVisible(false);
			} else if (e.getKeyCode() == KeyEvent.VK_F7) {
				shortcut_action();
			} else if (e.getKeyCode() == KeyEvent.VK_F3) {
				OrderBookWindow("ALL");
			} else if (e.getKeyCode() == KeyEvent.VK_F2) {
				// Ctrl+F2 calls sellOrderWindow(false), plain F2 calls sellOrderWindow(true).
				if (e.isControlDown()) {
					sellOrderWindow(false);
				} else {
					sellOrderWindow(true);
				}
			} else if (e.getKeyCode() == KeyEvent.VK_F8) {
				tradeBookWindow("ALL");
			} else if (e.getKeyCode() == KeyEvent.VK_F5) {
				refreshMarketWatch();
			} else if (e.getKeyCode() == KeyEvent.VK_F11) {
				rmsReport();
			} else if (e.getKeyCode() == KeyEvent.VK_F12) {
				// Uses the first exchange in oExchanges. It throws if the list is empty.
				positionReport((String) oExchanges.get(0));
			} else if (e.getKeyCode() == KeyEvent.VK_F9) {
				RMSholdingReport();
			} else if (e.getKeyCode() == KeyEvent.VK_ADD) {
				buyOrderWindow(true);
			} else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT) {
				sellOrderWindow(true);
			} else if (e.getKeyCode() == KeyEvent.VK_S) {
				SpreadOrderBook();
			} else if (e.getKeyCode() == KeyEvent.VK_R) {
				RMSSublimits();
			} else if (e.getKeyCode() == KeyEvent.VK_Q) {
				if (e.isAltDown()) {
					System.out.println(" ALT + Q");
				} else
					System.out.println("ONLY Q");
			} 
			else if (e.getKeyCode() == KeyEvent.VK_V) {
				if (e.isAltDown()) {
					System.out.println(" ALT + V");
				} else
					System.out.println("ONLY V");
			}
		}

		public void keyReleased(KeyEvent e) {
		}

	}

	class OptionPerformed implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			SessionCheck();

			int iIndex = lOptions.getSelectedIndex();
			// The cases must follow the item order of lOptions. Indexes outside 0-13, including -1
			// for no selection, do nothing.
			switch (iIndex) {

			case 0:
				buyOrderWindow(true);
				break;
			case 1:
				sellOrderWindow(true);
				break;
			case 2:
				buyOrderWindow(false);
				break;
			case 3:
				sellOrderWindow(false);
				break;
			case 4:
				OrderBookWindow("ALL");
				break;
			case 5:
				tradeBookWindow("ALL");
				break;
			case 6:
				addScrip();
				break;
			case 7:
				deleteScrip();
				break;
			case 8:
				showGraph();
				break;
			case 9:
				positionReport((String) oExchanges.get(0));
				break;
			case 10:
				RMSholdingReport();
				break;
			case 11:
				rmsReport();
				break;
				
			case 12:
				RMSSublimits();
				break;
				
			case 13:
				SpreadOrderBook();
				break;

			}

		}

	}

	/**
	 * Called on mouse release so keyboard shortcuts reach the applet's key listener.
	 */
	public void setFocus() {
		requestFocus();
		setFocusable(true);
	}
}
