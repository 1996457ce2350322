import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RMSHolding extends JFrame implements TableListener {

	JPanel mainPanel = new JPanel();
	JPanel titlePanel = new JPanel();
	JPanel holdingPanel = new JPanel();
	JPanel clientidPanel = new JPanel();
	JPanel infoPanel = new JPanel();
	JPanel lowerPanel = new JPanel();
	JPanel lastPanel = new JPanel();
	JPanel blnkP1 = new JPanel();
	JPanel blnkP2 = new JPanel();
	JPanel disclaimerPanel = new JPanel();
	
	GridLayout grid = new GridLayout(2,1);
	
	MWTable holdingTable;

	/** User Client */
	String sClient;

	/** Default value */
	int iDefault;

	/** Collection to Hold the complete Report */
	Vector oReport;

	/** Close button of the window */
	JButton jbClose = new JButton(" CLOSE ");

	/** Object for the title Information */
	JLabel jlTitle;

	/** Object for the array to Store User Table Header */
	String asSe[] = { "Scrip Code", "Series", "Symbol", "Product Code", "Qty",
			"T1 Qty", "Used Qty", "NSE LTP","NSE LTP Valuation","BSE LTP","BSE LTP Valuation","Collateral Type", "Price",
			"Hair Cut(%) ", "Target Product",
			"CollateralQty","CollateralAmt" };

	/** Reference to the owning applet */
	QuoteApplet qApp;

	/** Variable to Store NO of Coulumn */
	int iColumnNo;

	/** Variable to hold the index of the Selected Row */
	int iSelectedRow;

	/** Variable to hold the index of the previous Row */
	int iPrevRow;

	JLabel bseHold = new JLabel("BSE Hold Value = ");
	JLabel nseHold = new JLabel("NSE Hold Value = ");
	JLabel lclientId = new JLabel("Holdings for the Client Id  : ");
	JLabel lclientIdValue = new JLabel();
	JLabel bseHoldValue = new JLabel("                   ");
	JLabel nseHoldValue = new JLabel("                   ");
	
	JLabel bseLtpValuationTotal = new JLabel("BSE LTP Valuation Total = ");
	JLabel nseLtpValuationTotal = new JLabel("NSE LTP Valuation Total = ");
	
	JLabel bseLtpValTotalValue = new JLabel();
	JLabel nseLtpValTotalValue = new JLabel();
	
	double bseLtpValTotal;
	double nseLtpValTotal;
	/** Creates the holdings window for the given client */
	public RMSHolding(QuoteApplet oQ, String clientId) {

		iDefault = '\u000F';

		iColumnNo = asSe.length;

		iSelectedRow = 0;

		iPrevRow = -1;

		qApp = oQ;

		sClient = clientId;

		holding_Report();

	}

	/** Function to Set the Layout of the Holdings Window */
	void holding_Report() {

		try {

			jbInit();

		} catch (Exception e) {

			e.printStackTrace();

		}

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();


		Dimension frameSize = this.getSize();
		// limit the frame size to the screen size
		if (frameSize.height > screenSize.height) {

			frameSize.height = screenSize.height;

		}

		if (frameSize.width > screenSize.width) {

			frameSize.width = screenSize.width;

		}

		// Place the frame a third of the free space from the top left
		this.setLocation((screenSize.width - frameSize.width) / 3,
				(screenSize.height - frameSize.height) / 3);

	}

	/** Function to Attach the Controls to the Window Pane of the Holdings Frame */
	public void jbInit() throws Exception {

		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {

				qApp.setFocus();

			}

		});
		this.setTitle("Holdings Report .....");

		holdingTable = new MWTable(iColumnNo, this);

		BorderLayout bl = new BorderLayout();

		this.getContentPane().add(mainPanel);

		this.mainPanel.setLayout(bl);

		blnkP1.setPreferredSize(new Dimension(15, 300));
		blnkP2.setPreferredSize(new Dimension(15, 300));

		mainPanel.setPreferredSize(new Dimension(800,505));
		
		this.setSize(new Dimension(800, 535));
		titlePanel.setPreferredSize(new Dimension(800, 75));
		holdingPanel.setPreferredSize(new Dimension(800, 35));
		clientidPanel.setPreferredSize(new Dimension(800, 35));
		lowerPanel.setPreferredSize(new Dimension(800, 35));
		lastPanel.setPreferredSize(new Dimension(800, 115));
		infoPanel.setSize(new Dimension(800, 35));
		holdingTable.setSize(new Dimension(763, 290));
		
		disclaimerPanel.setPreferredSize(new Dimension(800,35));
		disclaimerPanel.setLayout(grid);

		holdingTable.addTableListener(this);

		FlowLayout flow1 = new FlowLayout(FlowLayout.CENTER);

		FlowLayout flow2 = new FlowLayout(FlowLayout.CENTER);

		this.setResizable(false);
		
		titlePanel.setLayout(new BorderLayout());
		holdingPanel.setLayout(flow1);
		clientidPanel.setLayout(flow1);
		lastPanel.setLayout(new BorderLayout());
		lowerPanel.setLayout(flow1);
		flow2.setVgap(5);
		infoPanel.setLayout(flow2);
		
		Color col1 = new Color(239, 239, 239);
		
		mainPanel.setBackground(col1);
		titlePanel.setBackground(col1);
		holdingPanel.setBackground(col1);
		clientidPanel.setBackground(col1);
		lowerPanel.setBackground(col1);
		lastPanel.setBackground(col1);
		infoPanel.setBackground(col1);
		blnkP1.setBackground(col1);
		blnkP2.setBackground(col1);
		
		mainPanel.add(titlePanel, BorderLayout.NORTH);
		mainPanel.add(holdingTable, BorderLayout.CENTER);
		mainPanel.add(blnkP1, BorderLayout.WEST);
		mainPanel.add(blnkP2, BorderLayout.EAST);
		mainPanel.add(lastPanel, BorderLayout.SOUTH);
		lastPanel.add(infoPanel, BorderLayout.NORTH);
		lastPanel.add(lowerPanel, BorderLayout.CENTER);
		lastPanel.add(disclaimerPanel,BorderLayout.SOUTH);
		
		holdingTable.setBackground(new Color(204, 206, 157));
		holdingTable.setForeground(Color.BLACK);
		bseHoldValue.setForeground(Color.BLUE);
		nseHoldValue.setForeground(Color.BLUE);
		bseLtpValuationTotal.setForeground(Color.BLACK);
		bseLtpValTotalValue.setForeground(Color.BLUE);
		nseLtpValuationTotal.setForeground(Color.BLACK);
		nseLtpValTotalValue.setForeground(Color.BLUE);
		infoPanel.add(new JLabel("             "));
		infoPanel.add(bseLtpValuationTotal);
		infoPanel.add(bseLtpValTotalValue);
		infoPanel.add(new JLabel("             "));
		infoPanel.add(nseLtpValuationTotal);
		infoPanel.add(nseLtpValTotalValue);
			
		jlTitle = new JLabel(" Holdings ");

		jlTitle.setForeground(qApp.cWinTitle);

		jlTitle.setFont(new Font("font1", Font.BOLD, 20));

		Font f1 = new Font("font", Font.BOLD, 14);

		Font f2 = new Font("font2", Font.PLAIN, 14);

		holdingPanel.add(jlTitle);
		clientidPanel.add(lclientId);
		clientidPanel.add(lclientIdValue);
	

		titlePanel.add(holdingPanel, BorderLayout.CENTER);
		titlePanel.add(clientidPanel, BorderLayout.SOUTH);

		SetorderTableLookAndFeel(holdingTable);

		tableDefaultSelect();

		lowerPanel.add(jbClose);

		jbClose.addKeyListener(new cancel_key_Performed(this));

		jbClose.addActionListener(new cancel_actionAdapter(this));

		this.addKeyListener(new Key_Table_Performed(this));

		getPositionReport();

	}

	/** Function to get the holdings report from the server */
	void getPositionReport() {
		try {

			Vector oSend = new Vector();
			URLConnection connection = getServletConnection();

			OutputStream outstream = connection.getOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(outstream);

			oSend.add(sClient);
			oSend.add(qApp.clntid);

			oos.writeObject(oSend);

			oos.flush();
			oos.close();

			InputStream instr = connection.getInputStream();
			ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!name.equals("java.util.Vector")
							&& !name.equals("java.lang.String")
							&& !name.equals("[Ljava.lang.Object;")) {
						throw new InvalidClassException(name,
								"Unexpected class in holdings report");
					}
					return super.resolveClass(desc);
				}
			};
			oReport = (Vector) inputFromServlet.readObject();
			inputFromServlet.close();
			instr.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error in holding writng and radng objectrs"+ e);
		}
		
		try{
			System.out.println("The size of recieved Holding Vector is --->"+oReport);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		displayReport();

	}

	/** Function to open a connection with the holdings servlet */
	private URLConnection getServletConnection()
			throws MalformedURLException, IOException {

		URLConnection con = null;
		try {
			URL baseUrl = new URL(qApp.sServletPath);
			URL urlServlet = new URL(baseUrl, "NESTHoldingIntermediet");

			System.out.println("Path to Holding Servlet" + urlServlet.toString());

			con = urlServlet.openConnection();

			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			// Specify the content type that we will send binary data
			con.setRequestProperty("Content-Type",
					"application/x-java-serialized-object");

		} catch (Exception e) {
			System.out.println(e);

		}

		return con;

	}

	/**
	 * Fills the table and the valuation totals from the received report;
	 * returns false when the server reports no data
	 */
	boolean displayReport() {

		DecimalFormat df = new DecimalFormat("0.00");

		try {
			if (oReport == null || ((String) oReport.get(0)).equals("NO_DATA")) {

				jlTitle.setText("Holdings .......No Data Available");
				return false;
			}

		} catch (Exception ex) {
			System.out.println("Error in holding" + ex);
		}

		jlTitle.setText(" Holdings");

		for (int iInd = 0; iInd < oReport.size(); iInd++) {

			String as1[] = new String[iColumnNo];

			Vector oRes = (Vector) oReport.get(iInd);

			as1[0] = (String) oRes.get(1);
			as1[1] = (String) oRes.get(2);
			as1[2] = (String) oRes.get(3);
			as1[3] = (String) oRes.get(4);
			as1[4] = (String) oRes.get(5);
			as1[5] = (String) oRes.get(6);
			as1[6] = (String) oRes.get(7);
			as1[7] = (String) oRes.get(9);
			as1[8] = (String) oRes.get(11);
			as1[9] = (String) oRes.get(8);
			as1[10] = (String) oRes.get(10);
			as1[11] = (String) oRes.get(12); 
			as1[12] = (String) oRes.get(13); 
			as1[13] = (String) oRes.get(14); 
			as1[14] = (String) oRes.get(15); 
			as1[15] = (String) oRes.get(16);
			as1[16] = (String) oRes.get(17);

			lclientIdValue.setText((String) oRes.get(0));
			
			bseLtpValTotal = bseLtpValTotal + Double.parseDouble((String) oRes.get(10));
			nseLtpValTotal = nseLtpValTotal + Double.parseDouble((String) oRes.get(11));
			
			bseLtpValTotalValue.setText(df.format(bseLtpValTotal));
			nseLtpValTotalValue.setText(df.format(nseLtpValTotal));		

			holdingTable.setRow(iInd, as1);
			holdingTable.setRowBackground(iInd, qApp.cWinTableBack);
			holdingTable.setRowForeground(iInd, Color.GREEN);
			holdingTable.setRowFont(iInd, new Font("font22", Font.BOLD, 12));

		}

		return true;
	}

	/** Select the first row by default */
	public void tableDefaultSelect() {

		try {

			iSelectedRow = 0;

			holdingTable.setRowBackground(iPrevRow, qApp.cWinTableBack);

			iPrevRow = iSelectedRow;

			holdingTable.setRowBackground(iSelectedRow, qApp.cWinTableBack);

		} catch (Exception e) {
		}

	}

	/** Function to Atache look and Feel to the Display Table */
	public void SetorderTableLookAndFeel(Table table1) {

		table1.setHeader(asSe);

		table1.setEnabled(true);

		table1.setColumnStretchOn(false);// false

		for (int i = 0; i < iColumnNo; i++) {

			holdingTable.setColumnAlignment(i, 0);

			table1.setHeaderBackground(i, new Color(204, 206, 157));

		}

		for (int i = 0; i < iColumnNo; i++) {

			if (asSe[i].equals("Scrip Code")) {

				table1.setColumnWidth(i, 55);

			}

			else if (asSe[i].equals("Series")) {

				table1.setColumnWidth(i, 80);

			}

			else if (asSe[i].equals("Symbol")) {

				table1.setColumnWidth(i, 90);

			}  

			else if (asSe[i].equals("Product Code")) {

				table1.setColumnWidth(i, 80);

			} else if (asSe[i].equals("Qty")) {

				table1.setColumnWidth(i, 77);

			} else if (asSe[i].equals("T1 Qty")) {

				table1.setColumnWidth(i, 65);

			} 

			else if (asSe[i].equals("Used Qty")) {

				table1.setColumnWidth(i, 60);

			} else if (asSe[i].equals("BSE LTP")) {

				table1.setColumnWidth(i, 70);

			} else if (asSe[i].equals("NSE LTP")) {

				table1.setColumnWidth(i, 70);

			} else if (asSe[i].equals("BSE LTP Valuation")) {

				table1.setColumnWidth(i, 80);

			} else if (asSe[i].equals("NSE LTP Valuation")) {

				table1.setColumnWidth(i, 80);

			} else if (asSe[i].equals("Collateral Type")) {

				table1.setColumnWidth(i, 90);

			} else if (asSe[i].equals("Price")) {

				table1.setColumnWidth(i, 80);

			} else if (asSe[i].equals("Hair Cut(%) ")) {

				table1.setColumnWidth(i, 80);

			} else if (asSe[i].equals("Target Product")) {

				table1.setColumnWidth(i, 80);

			} else if (asSe[i].equals("CollateralQty")) {

				table1.setColumnWidth(i, 80);

			}

			else if (asSe[i].equals("CollateralAmt")) {

				table1.setColumnWidth(i, 100);

			}

		}

		table1.setGridOn(true);
		table1.setGridColor(new Color(102, 102, 102));
		table1.setHeaderOn(true);
	}

	/** Key listener for the window */
	class Key_Table_Performed implements KeyListener {

		RMSHolding tradebd;

		Key_Table_Performed(RMSHolding tbd) {
			tradebd = tbd;
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				tradebd.dispose();
			}
		}

		public void keyTyped(KeyEvent e) {

		}

		public void keyReleased(KeyEvent e) {

		}
	}

	/** Function for Up and Down Navigation thru Keys */
	public void navigation(KeyEvent keyevent) {

		Object aobj[] = new Object[7];

		if (keyevent.getKeyCode() == KeyEvent.VK_UP) {

			try {

				if (iPrevRow != -1) {

					int iPosition = holdingTable.getRowPosition(iPrevRow);

					if (iPosition == 0) {

						iSelectedRow += 0;

					} else {

						iSelectedRow = holdingTable.getRowIndex(iPosition - 1);

					}

					holdingTable.setRowBackground(iPrevRow, qApp.cWinTableBack);

					iPrevRow = iSelectedRow;

					holdingTable.setRowBackground(iSelectedRow,
							new Color(81, 255, 255));

				}

			} catch (Exception e) {
			}

		} else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN) {

			try {

				if (iPrevRow != -1) {

					int iRowcnt = holdingTable.getRowCount();

					int iPosition = holdingTable.getRowPosition(iPrevRow);

					if (iPosition == iRowcnt - 1) {

						iSelectedRow += 0;

					} else {

						iSelectedRow = holdingTable.getRowIndex(iPosition + 1);

					}

					holdingTable.setRowBackground(iPrevRow, qApp.cWinTableBack);

					iPrevRow = iSelectedRow;

					holdingTable.setRowBackground(iSelectedRow,
							new Color(81, 255, 255));

				}
			} catch (Exception e) {
			}

		}

	}

	/** Listner Class for the Close Button */
	class cancel_actionAdapter implements java.awt.event.ActionListener {

		RMSHolding adaptee;

		cancel_actionAdapter(RMSHolding adaptee) {
			this.adaptee = adaptee;

		}

		public void actionPerformed(ActionEvent e) {
			adaptee.dispose();

		}
	}

	/** Listner Class for the Close Button Key */
	class cancel_key_Performed implements KeyListener {

		RMSHolding adaptee;

		cancel_key_Performed(RMSHolding adaptee) {
			this.adaptee = adaptee;
		}

		cancel_key_Performed(RMSHolding adaptee, String sT) {
			this.adaptee = adaptee;

		}

		public void keyPressed(KeyEvent ke) {

			if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
				adaptee.dispose();
			} else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
				adaptee.dispose();
			}
		}

		public void keyReleased(KeyEvent ke) {
		}

		public void keyTyped(KeyEvent ke) {
		}
	}

	public void tableClicked(TableEvent e) {

	}

	/* Highlights the row selected in the table */
	public void tableSelection(TableEvent tableevent) {

		if (tableevent.getType() == 3) {

			try {

				iSelectedRow = tableevent.getRowIndex();

				holdingTable.setRowBackground(iPrevRow, qApp.cWinTableBack);

				iPrevRow = iSelectedRow;

				holdingTable.setRowBackground(iSelectedRow, Color.lightGray);

			} catch (Exception e) {
			}

		}

		if (tableevent.getType() == 0) {
			try {

				iSelectedRow = tableevent.getRowIndex();

				holdingTable.setRowBackground(iPrevRow, qApp.cWinTableBack);

				iPrevRow = iSelectedRow;

				holdingTable.setRowBackground(iSelectedRow, Color.lightGray);

			} catch (Exception e) {
			}

		}

	}

	/** Minimizes and then disposes the given holdings window */
	class Dispose {

		RMSHolding adaptee;

		Dispose(RMSHolding ada) {
			adaptee = ada;
			adaptee.setState(Frame.ICONIFIED);
			adaptee.dispose();
		}
	}

	public void headerDropped(TableEvent e, int src, int dest) {}
	
}
