import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * Applet that shows the market watch table and hands row actions (orders, graphs, fund and limit
 * screens) to the page's JavaScript through the JSObject held in win. Rows are tied to scrips
 * through the TradeSymbol cell, which keys oScripMap.
 */
public class QuoteApplet extends Applet implements ItemListener, TableListener {
	public JComboBox lPortfolios;

	MWTable table;

	OrderFrame nseBuyFrame, nseSellFrame;

	public HandleMessageThread tClientThread;

	Color cGridCol;

	Font fTableHeader;

	public int iSelectedRow;

	public Hashtable oMWWatch, oScripMap, oColumns;

	public String clntid;

	JSObject win;

	JCheckBox jcGrid = new JCheckBox("Grid Lines");

	boolean bLogmsg = false, bBgColorOn = false;

	String sColumnList[] = new String[24];

	public void sellOrderWindow(boolean oOtype) {
		// The session is checked before any scrip lookup or window is created.
		SessionCheck();
		String sName;
		CScripInfo cScripinfo = null;

		bLogmsg = false;

		try {
			cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));
		} catch (Exception e) {

		}

		{
			if (cScripinfo.oSymbol != null && cScripinfo.oSymbol.startsWith("UND")) {
				warningDialog warning = new warningDialog(this,
						"Place Order Not allowed for " + cScripinfo.oSymbol + "   Contracts");
				warning.show();
			} else if (cScripinfo.oSymbol != null && cScripinfo.oSymbol.equals("COMDTY")) {
				warningDialog warning = new warningDialog(this,
						"Place Order Not allowed for " + cScripinfo.oSymbol + "   Contracts");
				warning.show();
			} else if (cScripinfo.sGI.equalsIgnoreCase("GI")) {
				warningDialog warning = new warningDialog(this, "Cannot Place Orders for Global Index Contracts");
				warning.show();
			} else if (!cScripinfo.sContract_Id.equals("SP")) {

				callRef();
				try {
					Object oJsParameters[] = new Object[16];
					// The scrip is looked up again after callRef(), so the order uses whatever row
					// is selected at this point.
					cScripinfo = (CScripInfo) oScripMap
							.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));

					sName = cScripinfo.oScripName;

					String sSeries = "";
					// Derivative exchanges keep only the text before "--" as the name and send an
					// empty series. All other exchanges also split off the series, so "ABC--EQ"
					// gives the name "ABC" and the series "EQ". A scrip name without "--" makes
					// substring throw, and the catch further down then opens no order window.
					if (cScripinfo.oExchange.equals("BFO") || cScripinfo.oExchange.equals("MCX")
							|| cScripinfo.oExchange.equals("NFO") || cScripinfo.oExchange.equals("NCDEX")
							|| cScripinfo.oExchange.equals("CDS") || cScripinfo.oExchange.equals("NMCE")
							|| cScripinfo.oExchange.equals("ICEX")) {
						sName = sName.substring(0, sName.indexOf("--"));
					} else {
						sName = sName.substring(0, sName.indexOf("--"));
						sSeries = cScripinfo.oScripName.substring(cScripinfo.oScripName.indexOf("--") + 2,
								cScripinfo.oScripName.trim().length());
					}

					oJsParameters[0] = cScripinfo.oExchange;
					oJsParameters[1] = sName;

					oJsParameters[2] = sSeries;
					oJsParameters[3] = cScripinfo.oScripNo;

					oJsParameters[4] = (String) table.getCell(iSelectedRow, ((Integer) oColumns.get("LTRate")).intValue())
							+ "";
					oJsParameters[5] = "Sell";

					// This is the scale between the stored integer strike and its display value.
					// For example, iMultiplier 1 and shPrecision 2 give 1 * 100 = 100, so a stored
					// strike of 12345 is sent as "123.45".
					float dPrecision = cScripinfo.iMultiplier * (int) Math.pow(10, cScripinfo.shPrecision);

					if (oJsParameters[0].equals("BFO") || oJsParameters[0].equals("MCX")
							|| oJsParameters[0].equals("NFO") || oJsParameters[0].equals("NCDEX")
							|| oJsParameters[0].equals("CDS") || oJsParameters[0].equals("NMCE")
							|| oJsParameters[0].equals("ICEX")) {
						oJsParameters[6] = (String) cScripinfo.oSymbol;
						oJsParameters[7] = (getExpDate(cScripinfo.iExpiryDate, cScripinfo.oExchange)).toString();
						oJsParameters[8] = cScripinfo.sOptionType;
						// FUT and USD contracts are sent with a strike of "0" instead of a scaled
						// strike price.
						if ((cScripinfo.oSymbol.startsWith("FUT")) || (cScripinfo.oSymbol.startsWith("USD")))
							oJsParameters[9] = "0";
						else
							oJsParameters[9] = String.valueOf(cScripinfo.iStrikePrice / dPrecision);
						oJsParameters[10] = String.valueOf(cScripinfo.iExpiryDate);
						oJsParameters[11] = String.valueOf(cScripinfo.iBoardLotQty);
					}
					// Only derivative exchanges send the shortened name in slot 12. Others send
					// the full scrip name, series included.
					if (!cScripinfo.oExchange.equals("BFO") && !cScripinfo.oExchange.equals("MCX")
							&& !cScripinfo.oExchange.equals("NFO") && !cScripinfo.oExchange.equals("NCDEX")
							&& !cScripinfo.oExchange.equals("CDS") && !cScripinfo.oExchange.equals("NMCE")
							&& !cScripinfo.oExchange.equals("ICEX"))
						oJsParameters[12] = cScripinfo.oScripName;
					else
						oJsParameters[12] = sName;
					oJsParameters[13] = cScripinfo.sTradingSym;
					oJsParameters[14] = new Boolean(oOtype);
					Short sObj = new Short(cScripinfo.shPrecision);
					oJsParameters[15] = sObj;
					String sType = "S";
					String sMtouchLine = "";

					// An "ATO" buy rate is passed to the sell window as "0"; otherwise the shown
					// rate text is passed as it is.
					if (table.getCell(iSelectedRow, (Integer) oColumns.get("BuyRate")).equals("ATO")) {
						sMtouchLine = "0";
					} else {
						sMtouchLine = (String) table.getCell(iSelectedRow, (Integer) oColumns.get("BuyRate"));
					}
					try {
						// Any open buy window is disposed before the sell window is shown, so only
						// one order window is visible. If nseBuyFrame is still null, this first
						// check swallows the error. The second check then throws, the catch below
						// logs it, and the sell window is not shown.
						if (nseBuyFrame.isShowing()) {
							nseBuyFrame.dispose();
						}
					} catch (Exception e) {
					}

					nseSellFrame = new OrderFrame(this, sType, sMtouchLine, oJsParameters, oOtype);

					nseSellFrame.jtTotalQty.requestFocusInWindow();

					if (nseBuyFrame.isShowing()) {
						nseBuyFrame.dispose();
					}

					nseSellFrame.show();
				} catch (Exception exception) {
					System.out.println("exception1" + exception);
				}
			} else {
				// SP contracts are not handled by OrderFrame. Instead a "token|trading symbol"
				// key, the exchange and "S" go to the page's SPOrder function. BFO uses
				// s_cmb_symbl in place of the token.
				Object oJsParameters[] = new Object[3];
				System.out.println("Coming into CDS Scripts");
				if (cScripinfo.oExchange.equals("BFO")) {

					oJsParameters[0] = cScripinfo.s_cmb_symbl + "|" + cScripinfo.sTradingSym;
				} else {
					oJsParameters[0] = cScripinfo.oScripNo + "|" + cScripinfo.sTradingSym;
				}
				oJsParameters[1] = cScripinfo.oExchange;
				oJsParameters[2] = "S";
				try {

					win.call("SPOrder", oJsParameters);
				} catch (JSException jsexception) {

				}

			}
		}
	}

	public void showGraph() {
		Object oJsParameters[] = new Object[7];
		// Sends seven values to the page's showGraph function. NSE rows send the symbol and an
		// empty price; other exchanges send "nodata" and the last traded rate. If building them
		// fails, "nodata" and "0" are sent instead.
		CScripInfo oRefItem = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));

		oJsParameters[0] = oRefItem.oExchange;
		oJsParameters[1] = oRefItem.oScripName;
		oJsParameters[2] = oRefItem.oScripNo;
		try {
			if (oJsParameters[0].equals("NSE")) {
				oJsParameters[3] = oRefItem.oSymbol;
				oJsParameters[4] = "";
			} else {
				oJsParameters[3] = "nodata";
				oJsParameters[4] = (String) table.getCell(iSelectedRow, ((Integer) oColumns.get("LTRate")).intValue())
						+ "";
			}

		} catch (Exception ex) {
			oJsParameters[3] = "nodata";
			oJsParameters[4] = "0";
		}
		oJsParameters[5] = "Buy";
		oJsParameters[6] = "nodata";
		if (oJsParameters[6].equals("nodata"))
			oJsParameters[6] = " ";

		try {
			win.call("showGraph", oJsParameters);
		} catch (JSException jsexception) {
		} catch (Exception ex) {
		}
	}

	public void refreshMarketWatch() {

		// oMWWatch is keyed by the combo index as a String, for example "0" for the first
		// portfolio, and holds the market watch name.
		tClientThread.ChangeMarketWatch(oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex())).toString());
	}

	public void addScrip() {
		Object oJsParameters[] = new Object[1];
		// When oMWWatch is empty, addScrip is called with a null argument.
		if (!(oMWWatch.isEmpty())) {
			oJsParameters[0] = oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex())).toString();
		}
		try {
			win.call("addScrip", oJsParameters);

		} catch (JSException jsexception) {

		}
	}

	public void RMSSublimits() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("rmssublmts", oJsParameters);

		} catch (JSException jsexception) {

		}
	}

	public void payincall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("payincall", oJsParameters);

		} catch (JSException jsexception) {
			System.out.println(jsexception);
		}
	}

	public void payoutcall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("payoutcall", oJsParameters);

		} catch (JSException jsexception) {

		}
	}

	public void fundtrancall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("fundtran", oJsParameters);

		} catch (JSException jsexception) {

		}
	}

	public void Holdfundcall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("HoldFund", oJsParameters);

		} catch (JSException jsexception) {

		}
	}

	public void RMSLimitscall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("RMSLimits", oJsParameters);

		} catch (JSException jsexception) {

		}
	}

	public void callRef() {
	}

	public void deleteScrip() {
		JFrame ownerFrame = null;
		Vector oDeleteScrip = null;
		int n;
		Object[] options = { "Yes", "No" };
		n = JOptionPane.showOptionDialog(
				ownerFrame, "Are you sure you want to delete selected security ?",
				"Delete Security",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, // do not use a custom Icon
				options, // the titles of buttons
				options[0]); // default button title
		// With a custom options array the result is the index of the chosen button. "Yes" is index
		// 0, which is the same as YES_OPTION. Closing the dialog returns -1, so neither branch
		// runs.
		if (n == JOptionPane.YES_OPTION) {
			try {
				System.out.println("Coming in YES Option");
				oDeleteScrip = new Vector();
				String sReport = "N/A";
				// The vector is sent in a fixed order: client id, market watch name, exchange
				// segment, token number.
				CScripInfo oRefScrp = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));

				// Client Id
				oDeleteScrip.add(clntid);
				// MW
				oDeleteScrip.add(oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex())).toString().trim());
				// Exchange segment
				if (oRefScrp.oExchange.equals("NSE")) {
					oDeleteScrip.add("nse_cm");
				} else if (oRefScrp.oExchange.equals("BSE")) {
					oDeleteScrip.add("bse_cm");
				} else if (oRefScrp.oExchange.equals("NFO")) {
					oDeleteScrip.add("nse_fo");
				} else if (oRefScrp.oExchange.equals("NCDEX")) {
					oDeleteScrip.add("ncx_fo");
				} else if (oRefScrp.oExchange.equals("MCX")) {
					oDeleteScrip.add("mcx_fo");
				} else if (oRefScrp.oExchange.equals("CDS")) {
					oDeleteScrip.add("cde_fo");
				} else if (oRefScrp.oExchange.equals("NMCE")) {
					oDeleteScrip.add("nmc_fo");
				} else if (oRefScrp.oExchange.equals("ICEX")) {
					oDeleteScrip.add("icx_fo");
				} else if (oRefScrp.oExchange.equals("BFO")) {
					oDeleteScrip.add("bse_fo");
				}

				// Token No
				oDeleteScrip.add(oRefScrp.oScripNo);

				try {
					URLConnection urlConn = getServletConnectionToDel();
					OutputStream oServletOutStream = urlConn.getOutputStream();
					ObjectOutputStream oToSend = new ObjectOutputStream(oServletOutStream);
					System.out.println("The Size of Del vector is -->" + oDeleteScrip.size());
					oToSend.writeObject(oDeleteScrip);
					// to send
					oToSend.flush();
					// Closing the output stream finishes the request body before getInputStream is
					// called. The servlet only replies after it has the whole serialized Vector.
					oToSend.close();
					// to receive
					InputStream configServerlet = urlConn.getInputStream();
					// The reply is deserialized with only java.lang.String allowed. Any other
					// class in the stream throws InvalidClassException, which the catch below
					// logs, and the market watch is then not refreshed.
					ObjectInputStream inputFromServlet = new ObjectInputStream(configServerlet) {
						protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
							if (!String.class.getName().equals(desc.getName())) {
								throw new InvalidClassException(desc.getName(), "Unexpected class in response");
							}
							return super.resolveClass(desc);
						}
					};
					sReport = (String) inputFromServlet.readObject();
					inputFromServlet.close();
					configServerlet.close();
					// Only an exact "SUCCESS" reply reloads the watch. Any other text leaves the
					// table as it was.
					if (sReport.equals("SUCCESS")) {
						refreshMarketWatch();
					}

				} catch (Exception e) {
					System.out.println("Exception in Sending Recieving Del Script --->" + e.toString());
				}
			} catch (Exception ex) {
				System.out.println("Exception in YES Option Del Script--->" + ex.toString());
			}
		} else if (n == JOptionPane.NO_OPTION)
			requestFocus();
	}

	// ***Market Watch***

	// **Set up Table for market Watch**
	public void SetTableLookAndFeel() {

		Hashtable col = new Hashtable();
		Vector colw = new Vector();
		Vector hname = new Vector();
		int numcol = 0;
		// readColumnWidth returns a Vector whose first element is the name-to-width Hashtable. Its
		// second element, the header names, is not used here.
		colw = readColumnWidth();
		col = (Hashtable) colw.get(0);
		String header[] = table.getHeader();
		for (int i = 0; i < header.length; i++) {
			// oColumns maps each header name to its column index. The row lookups in the order,
			// graph and delete code depend on it, so it must be filled before those run.
			oColumns.put(header[i], Integer.valueOf(i + ""));
			table.setHeaderBackground(i, setColor(getParameter("HEADERBKGCOL")));
		}
		table.setForeground(Color.BLACK);
		table.setBackground(setColor(getParameter("HEADERBKGCOL")));
		for (int i = 0; i < header.length; i++) {
			String name1 = header[i];

			if (name1.equals("ScripName")) {
				String name;
				// The starting value of 10 is always replaced: by the configured width, or by 100
				// when the width is missing or is not a whole number.
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
				table.setColumnAlignment(i, 0);
			} else if (name1.equals("Instrument")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("ExpiryDate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Option")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("StrikePrice")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				// Price columns are shown with two decimals. Quantity, volume and time columns are
				// not.
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Exchange")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("BuyQty")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("BuyRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("SellRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("SellQty")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("CloseRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("OpenRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("LTQty")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("LTRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Volume")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("%Change")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Symbol")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 0);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("LTTime")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("High")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Low"))
			{
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("OpenInt"))
			{
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("TradeSymbol"))
			{
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 0);
				table.setColumnCollapsable(i, true);
			}
		}
		// Grid, colour, font and cell colouring are applied after the column loop, using the
		// current state of the check box and fields.
		table.setGridOn(jcGrid.isSelected());
		table.setGridColor(cGridCol);

		table.setFont("headerFont", fTableHeader);
		table.cellBGColor = bBgColorOn;

	}

	// **reading MW Column Width and Heading**
	public Vector readColumnWidth() {
		Hashtable col = new Hashtable();
		Vector hname = new Vector();
		try {
			for (int i = 0; i < sColumnList.length; i++) {
				try {
					// Each entry has the form "name=width". The first null entry, or one without
					// "=", ends the loop, so later entries are ignored even if they are valid. A
					// duplicate name keeps its last width in the Hashtable but appears twice in
					// the name list.
					String column[] = sColumnList[i].split("\\=");
					col.put(column[0], (column[1]));
					hname.add(column[0]);
				} catch (Exception ex) {
					break;
				}
			}
		} catch (Exception r) {
		}
		// Element 0 is the Hashtable from name to width text. Element 1 is the Vector of names in
		// list order.
		Vector colw = new Vector();
		colw.add(col);
		colw.add(hname);
		return colw;

	}

}
