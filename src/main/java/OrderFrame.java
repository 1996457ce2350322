/*
 * Builds and runs an order-entry window for one instrument and sends the finished order to a
 * servlet. The constructor's jbInit first asks two servlets for the scrip's tick size, multiplier
 * and price band. It then lays out exchange-specific columns and fills them from the aObj row
 * passed in. Submitting takes two presses: the first press (the button, or Enter in most fields)
 * validates every field, collects the order into the oSubmit vector and relabels the button
 * "Confirm"; the second press serializes that vector to the regular or after-market order servlet
 * and shows the reply. Validation messages pass through the shared validVal field, and GTD dates
 * through cToday, cExpiry, cSevenDays and sGTD_toSend, which the validity list's listener
 * prepares. Key listeners and a custom focus traversal policy provide shortcuts and a fixed Tab
 * order, and leaving the submit button turns "Confirm" back into "SUBMIT".
 */
import com.cyvitia.mw.classes.CScripInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/**
 * Holds all order state in fields. One instance serves one order attempt: it disposes itself when
 * the order is sent, or when a shortcut key opens another order window in its place.
 */
public class OrderFrame extends JFrame implements Serializable
{
	/**
	 * Instrument row supplied by the caller and read only by index: 0 exchange code, 1 scrip name,
	 * 2 series, 3 id sent to the tick and price-band servlets (also shown in one title), 7 expiry
	 * text, 8 option text, 9 default disclosed quantity, 11 lot quantity, 12 title text, 13 key
	 * for qApp.oScripMap and order field 1.
	 */
	Object[] aObj;
	Dimension screenSize,frameSize;
	/**
	 * Staging lists filled in setValues before their contents are copied into jtSeries, jcValidity
	 * and jcOrderType. The order of oValidity matters because setValues moves its items into the
	 * combo by fixed index.
	 */
	Vector oSeries=new Vector();
	Vector oTradeDel=new Vector();
	Vector oValidity=new Vector();
	Vector oOrdTyp=new Vector();
	/**
	 * Order fields collected by Submit_actionPerformed and sent by put_Order. Layout: 0 exchange,
	 * 1 aObj[13], 2 account, 3 side, 4 validity, 5 quantity, 6 price, 7 order type label, 8
	 * trigger, 9 disclosed quantity, 10 client id, 11 Boolean order flag, 12 product, and in some
	 * branches 13 the GTD date.
	 */
	Vector oSubmit;
	
	TimeZone tz1 = TimeZone.getTimeZone("Asia/Calcutta");
	
	JLabel jlOrderType=new JLabel(" OrderType ");
	JLabel jlSeries = new JLabel(" Series "),jlScripName=new JLabel(" ScripName "),jlTotalQty=new JLabel(" TotalQty ");
	JLabel jlPrice=new JLabel(" Price "),jlDiscQty = new JLabel(" DiscQty ");
	JLabel jlValidity = new JLabel(" Validity "),jlPCode=new JLabel(" PCode "),jlTriggerPrice=new JLabel(" Trigger ");
	JLabel jlExpiryDate,jlOption,jlInstrument,jlStrikePrice, jlValidtill = new JLabel("  Days/Date  ");
   
    
    JComboBox jcOrderType=new JComboBox();
    JComboBox jcValidity=new JComboBox();
    JComboBox jcPCode = new JComboBox();
    JTextField jtSeries = new JTextField(3);
    JTextField jtScripName = new JTextField(9),jtTotalQty = new JTextField(5);
  
    JTextField jtPrice = new JTextField(6),jtDiscQty = new JTextField(5);
    /**
     * jtExpiryDate and jtOption are created only in the later branches of window_Setup; for the
     * first two exchange layouts they stay null.
     */
    JTextField  jtTriggerPrice=new JTextField(5),jtExpiryDate;
	JTextField jtOption,jtGTD = new JTextField();
     /**
      * GTD date in dd-MM-yyyy form. Only valid_Validity writes it, and only when a date passes its
      * checks; until then it is empty.
      */
     String sGTD_toSend = "";
    JButton jbMrktDepth=new JButton("MkDpt");
    JButton jbSubmit = new JButton("SUBMIT");
    JButton jbCalendar=new JButton();
    GridLayout gridLayout = new GridLayout(2,1);
    FlowLayout flowLayout=new FlowLayout(FlowLayout.LEFT);
    /**
     * Calendar window opened by jbCalendar_actionPerformed, which hands it this frame.
     */
    NESTCalendar nCal;
	JPanel centerPanel=new JPanel(); 
	JPanel jp1=new JPanel(); 
	JPanel jp2=new JPanel(); 
	
	/**
	 * Button background and text colours for the two sides; setValues picks one pair for jbSubmit
	 * and jbMrktDepth. cBackground is set there too, and jbInit applies it to the panels only
	 * after setValues has run.
	 */
	Color cButtonSell = new Color(248,185,182),cButtonFore = Color.WHITE,cButtonBuy = new Color(231,231,254);
	Color cBackground;
	
	/**
	 * sType is "B" or "S" and decides side, colours and title; sTouchlineInfo is the price text
	 * restored for Limit and SL-L; sBuySell becomes "3" or "4"; sTickSize and sMultiplier hold
	 * "N/A" until the tick-size servlet answers.
	 */
	String sType,sTouchlineInfo = null,sValidationRule = "1",sBuySell="",sValid="",sTickSize = "N/A",sMultiplier = "N/A";
	
	/**
	 * Time zone for every Calendar in the GTD logic, so "today" and the seven-day limit follow
	 * this zone, not the machine's default.
	 */
	TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
	
	/**
	 * Set only when GTD or GTDys is chosen in jcValidity. valid_Validity compares against cToday,
	 * cExpiry and cSevenDays, and the calendar opens on cToday1, so that selection must come
	 * first.
	 */
	Calendar cToday,cToday1,cExpiry,cSevenDays;
	/**
	 * Numeric tick size, parsed in validTickSize and quoted in its error message; it stays 0 until
	 * the first price containing a decimal point is checked.
	 */
	double fTickSize = 0.00;
	public QuoteApplet qApp;
	warningDialog warning;
	/**
	 * sExch comes from aObj[0] and steers nearly every branch; validVal carries the message of the
	 * last failed check to whoever shows the warning.
	 */
	String sExch,validVal;
	/**
	 * Lot quantity parsed from aObj[11] for all exchange codes except the first two. It is the
	 * prefilled quantity and the Up/Down step in the quantity field; it stays 0 elsewhere.
	 */
	int iLotQty = 0;
  
    /**
     * bOrderType true selects the regular titles and order servlet, false the after-market titles
     * and servlet; it is also sent as order field 11.
     */
    boolean bOrderType , bReturn ;
        
    /**
     * Price band from GetTickSize, read from elements 1 and 2 of its reply; both stay null if that
     * request fails.
     */
    String lowPriceRange = null, highPriceRange = null;
    
	/**
	 * Stores every argument before jbInit, because every setup step reads sExch, sType, aObj or
	 * bOrderType.
	 */
	public  OrderFrame(QuoteApplet qa,String cType,String sTouchLine,Object[] aObject,boolean bOrderTp)
	{
		qApp = qa;
		aObj = aObject;
		sType=cType;
		sTouchlineInfo = sTouchLine;
		bOrderType = bOrderTp;
		try
		{
			 try {
			 	// A failure anywhere in setup is only printed, so the frame is still positioned
			 	// and shown even if it is only partly built.
			 	jbInit();
			 }
			 catch (Exception ex) {
			 	System.out.println("e2"+ex);
			 }
			Toolkit tKit = Toolkit.getDefaultToolkit();
			screenSize = tKit.getScreenSize();
			// getSize is read after jbInit because window_Setup sets the frame size there; reading
			// it earlier would give 0 by 0.
			frameSize  = this.getSize();
			System.out.println("framesize"+frameSize);
			// Centres the frame, then moves it 125 pixels left and 292 down. Example: on a 1280 by
			// 1024 screen a 720 by 120 frame lands at x = (1280-720)/2-125 = 155 and y =
			// (1024-120)/2+292 = 744.
			this.setLocation((screenSize.width  - frameSize.width) / 2-125,
							 (screenSize.height - frameSize.height) / 2 +292);
			this.setVisible(true);
		}
		catch(Exception e)
		{
			System.out.println("Exception-->"+e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Setup order matters. sExch must be read first, then the tick-size and price-band requests
	 * run. Next, window_Setup creates the exchange-specific fields that setValues fills. Listeners
	 * follow, and last come the panel colours chosen in setValues.
	 */
	void jbInit()
	{
	
		this.setResizable(false);
		this.getContentPane().add(centerPanel);
		centerPanel.setLayout(gridLayout);
		// Every servlet mapping, layout branch and default below compares sExch, so it must be
		// read before any of them.
		sExch = (String)aObj[0];
		Font fButton = new Font("Verdana",Font.BOLD,11);
		SoftBevelBorder sbb = new SoftBevelBorder(SoftBevelBorder.RAISED);
		jbSubmit.setFont(fButton);
		jbSubmit.setBorder(sbb);
		
		jbMrktDepth.setFont(fButton);
		jbMrktDepth.setBorder(sbb);
		
		jbCalendar.setFont(fButton);
		jbCalendar.setBorder(sbb);
		
		// Both requests run synchronously on the constructing thread; the window is not shown
		// until the servlets have replied or failed.
		GetTickSizeLimit();
		GetTickSize();
		
		window_Setup();

		// Replaces the panels' component order with the fixed Tab cycle in
		// MyOwnFocusTraversalPolicy.
		MyOwnFocusTraversalPolicy newPolicy = new MyOwnFocusTraversalPolicy();
		this.setFocusTraversalPolicy(newPolicy);
		
		// Starts with all three lists closed; Qtykey_adapter treats Enter as submit only while
		// none of them shows its popup.
		jcOrderType.setPopupVisible(false); 
		jcValidity.setPopupVisible(false);
		jcPCode.setPopupVisible(false);
		
		jtTotalQty.requestFocusInWindow(); 
		
		jtSeries.setEditable(false);
		jtPrice.select(0,jtPrice.getText().trim().length());
		jtPrice.setSelectedTextColor(Color.GRAY);
		// The GTD field and calendar button start disabled; jcValidity_ActionPerformed enables
		// them only for GTD or GTDys.
		jtGTD.setEnabled(false);
		jbCalendar.setEnabled(false);
		
		// Each field gets a key listener for its own Enter behaviour plus the shared shortcuts;
		// the three combos and the disclosed-quantity field share Qtykey_adapter.
		jbMrktDepth.addKeyListener(new keyMrkt_adapter(this));
		jbSubmit.addKeyListener(new key_adapter(this));
		jtTotalQty.addKeyListener(new totalQtyKey_adapter(this));
		jcOrderType.addKeyListener(new Qtykey_adapter(this)); 
		
		jtPrice.addKeyListener(new priceKey_adapter(this));
		jbCalendar.addActionListener(new ActionListener()
				{
			 public void actionPerformed(ActionEvent ex )
					 {
					      jbCalendar_actionPerformed();
					 }
				});
		// The focus listeners select a field's whole text on entry, so the first key typed
		// replaces the old value instead of adding to it.
		jtPrice.addFocusListener(new FocusAdapter()
				{
            		 public void focusGained(FocusEvent fe)
            		 {
            		 	
						jtPrice_focusGained(fe);
            		 	
            		 }
            		 
            		 
            	});
		jtTotalQty.addFocusListener(new FocusAdapter()
				{
            		 public void focusGained(FocusEvent fe)
            		 {
            		 	
						jtTotal_focusGained(fe);
            		 	
            		 }
            		 
            		 
            }); 
		jtDiscQty.addFocusListener(new FocusAdapter()
				{
            		 public void focusGained(FocusEvent fe)
            		 {
            		 	
						jtDiscQty_focusGained(fe);
            		 	
            		 }
            		 
            		 
            	});
		jtTotalQty.addFocusListener(new FocusAdapter()
				{
            		 public void focusGained(FocusEvent fe)
            		 {
            		 	
						jtTotal_focusGained(fe);
            		 	
            		 }
            		 
            		 
            });
		jtTriggerPrice.addFocusListener(new FocusAdapter()
				{
            		 public void focusGained(FocusEvent fe)
            		 {
            		 	
						jtTriggerPrice_focusGained(fe);
            		 	
            		 }
            		 
            		 
            });
		// Attached before setValues, so the validity selections made there already run
		// jcValidity_ActionPerformed and set the date input's state.
		jcValidity.addActionListener(new ActionListener()
						 {
				 			public void actionPerformed(ActionEvent ex)
							 {
							 	jcValidity_ActionPerformed();
							 }
				 		});
		jtTriggerPrice.addKeyListener(new Trigger_adapter(this));

		jcValidity.addKeyListener(new Qtykey_adapter(this));
		jcPCode.addKeyListener(new Qtykey_adapter(this));
		jtDiscQty.addKeyListener(new Qtykey_adapter(this));
		jbCalendar.addKeyListener(new CalKey_adapter(this));
		
		jbSubmit.setPreferredSize(new Dimension(60,25));
		jbMrktDepth.setPreferredSize(new Dimension(60,25));
		jtGTD.setPreferredSize(new Dimension(75,25));
		jbCalendar.setPreferredSize(new Dimension(23,25));
		jbCalendar.setText("C");

		jbSubmit.setFocusPainted(true);
		jbMrktDepth.setFocusPainted(true);
		
		// Must follow window_Setup, because it writes into jtOption and jtExpiryDate, which only
		// that method creates.
		setValues();
		
		// Losing focus drops a pending confirmation. An order built by the first press is sent
		// only if the button is pressed again without leaving it; otherwise the next press
		// rebuilds and revalidates oSubmit.
		jbSubmit.addFocusListener(new FocusListener()
				{
				 public void focusLost(FocusEvent fe)
				 {
				 
				 	jbSubmit.setText("SUBMIT");
				 	
				 }
				 public void focusGained(FocusEvent fe)
				 {
				 
				 	
				 }
				});
		
		// Attached after setValues, so the first order-type selection made there does not fire it;
		// setValues sets the price itself. Market and SL-M lock the price at 0, Limit and SL-L
		// restore the touchline price. Only the stop-loss types enable the trigger field, which
		// Submit_actionPerformed takes as its cue to validate and send a trigger.
		jcOrderType.addActionListener(new ActionListener()
                                      {
                                          public void actionPerformed(ActionEvent e)
                                          {
                                              if(((String)jcOrderType.getSelectedItem()).trim().equals("Market"))
                                              {
		                                              jtTriggerPrice.setText("");
		                                              jtTriggerPrice.setEnabled(false);
		                                              jtPrice.setText("0");
		                                              jtPrice.setEnabled(false);
												
													 if(sExch.equals("BSE"))
                                           			 {
                                           			 	String sPrc = "";
                                           			 	
                                           			 	if(sType.equals("B"))
                                           			 	{
                                           			 		sPrc = (float)(Double.parseDouble((String)aObj[4])*1.05)+"";
                                           			 	}
                                           			 	else
                                           			 	{
                                           			 		sPrc = (float)(Double.parseDouble((String)aObj[4])*0.95)+"";
                                           			 		
                                           			 	} 
                                           			 }
                                           			 else
                                           			 {
                                           			 	
                                           			 		jtPrice.setText("0");

                                           			 }
                                           			
		                                              jtPrice.setEnabled(false);
                                              		
                                              }	
                                              else if(((String)jcOrderType.getSelectedItem()).trim().equals("Limit")) 
                                              {
		                                              jtTriggerPrice.setText("");
		                                              jtTriggerPrice.setEnabled(false);
		                                              jtPrice.setText(sTouchlineInfo);
		                                              jtPrice.setEnabled(true);
                                              }
                                              else if(((String)jcOrderType.getSelectedItem()).trim().equals("SL-L"))
                                              {

		                                              jtTriggerPrice.setEnabled(true);
		                                              jtPrice.setText(sTouchlineInfo);
		                                              jtPrice.setEnabled(true);
                                              }
                                              else if(((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
                                              {
                                               		jtTriggerPrice.setEnabled(true);
                                               		jtPrice.setText("0");
                                              		jtPrice.setEnabled(false);
                                              }
                                          }
                                      });
        jcValidity.setBackground(Color.WHITE);
        jcPCode.setBackground(Color.WHITE);
        jtScripName.setEditable(false);
		jtTriggerPrice.setEnabled(false);
		// Row one of the two-row grid holds the labels and row two the matching inputs, both
		// filled by window_Setup.
		centerPanel.add(jp1);
		centerPanel.add(jp2);
		centerPanel.setBorder(BorderFactory.createEtchedBorder());
		centerPanel.setBackground(cBackground);
		jp1.setBackground(cBackground);
		jp2.setBackground(cBackground);
		// The button's label is its state: SUBMIT validates and builds oSubmit, Confirm sends it.
		// Any other label does nothing.
		jbSubmit.addActionListener(new ActionListener()
				{
				 	public void actionPerformed(ActionEvent e )
				 	{
				 		if(jbSubmit.getText().equals("SUBMIT"))
				 		{
				 			Submit_actionPerformed();
				 		}
				 		else if(jbSubmit.getText().equals("Confirm"))
				 		{
				 			Submit_Performed();
				 		}
				 	}
		
				});
		
		jbMrktDepth.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
							marketDepth_actionPerformed(e);
					}
				});
		
	}
	public void jtPrice_focusGained(FocusEvent fe)
	{
		jtPrice.selectAll();
	}
	public void jtTotal_focusGained(FocusEvent fe)
	{
		jtTotalQty.selectAll();
	}
	public void jtTriggerPrice_focusGained(FocusEvent fe)
	{
		jtTriggerPrice.selectAll();
	}
	/**
	 * Opens the calendar on cToday1, which exists only after GTD has been selected. The button is
	 * enabled only in that state, and no ModifyOrderFrame is passed.
	 */
	public void jbCalendar_actionPerformed()
	{
		System.out.println("Clicked on Calendar");
		ModifyOrderFrame mod = null;
		nCal = new NESTCalendar(cToday1,false,this,1,mod);
		
	}
	
	public void jtDiscQty_focusGained(FocusEvent fe)
	{
		jtDiscQty.selectAll();
		
	}
	/**
	 * Builds two flow-laid rows, labels in jp1 and inputs in jp2, with blank labels as spacers so
	 * columns roughly line up. The frame width follows the number of columns an exchange shows.
	 * The later branches also create the read-only expiry and option fields and add the GTD field
	 * and calendar button where GTD is offered. An exchange code outside all branches leaves both
	 * rows empty.
	 */
	public void window_Setup()
	{
		if(sExch.equals("NSE"))
		{
			
			jp1.setLayout(flowLayout); 
			jp2.setLayout(flowLayout); 
			// Frame and panel sizes are fixed here; the constructor's centring uses this frame
			// size.
			this.setSize(720,120);
			jp1.setSize(new Dimension(720,40)); 
			jp2.setSize(new Dimension(720,40)); 
	
			jp1.add(jlOrderType);
			jp1.add(jlSeries);
			jp1.add(new JLabel("  "));
			jp1.add(jlScripName);
			jp1.add(new JLabel("     "));
			jp1.add(jlTotalQty);
			jp1.add(new JLabel("     "));
			jp1.add(jlPrice);
			jp1.add(new JLabel("     "));
			jp1.add(jlDiscQty);
			jp1.add(new JLabel(""));
			jp1.add(jlValidity);
			jp1.add(new JLabel(" "));
			jp1.add(jlPCode);
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("       "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
			jp2.add(jtSeries);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(new JLabel(""));
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel("  "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);	
			 
			jtTotalQty.requestFocusInWindow();
			
		}
		else if(sExch.equals("BSE"))
		{
			jp1.setLayout(flowLayout); 
			jp2.setLayout(flowLayout); 
			this.setSize(720,120);
			jp1.setSize(new Dimension(720,40)); 
			jp2.setSize(new Dimension(720,40)); 
			
			jp1.add(jlOrderType);
			jp1.add(jlSeries);
			jp1.add(new JLabel("  "));
			jp1.add(jlScripName);
			jp1.add(new JLabel("     "));
			jp1.add(jlTotalQty);
			jp1.add(new JLabel("     "));
			jp1.add(jlPrice);
			jp1.add(new JLabel("      "));
			jp1.add(jlDiscQty);
			jp1.add(new JLabel(""));
			jp1.add(jlValidity);
			jp1.add(new JLabel(""));
			jp1.add(jlPCode);
			jp1.add(new JLabel("     "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("      "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
			jp2.add(jtSeries);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(new JLabel(""));
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel("  "));
			jp2.add(jbSubmit);
			
				jcOrderType.setBackground(Color.WHITE);	
				jtTotalQty.requestFocusInWindow();
				
		}
		else if(sExch.equals("NFO") || sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX")||sExch.equals("BFO"))
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			// The wider frame is for the two codes that also get the GTD date field and calendar
			// button.
			if(sExch.equals("ICEX") || sExch.equals("BFO"))
			{
			this.setSize(920,120);
			jp1.setSize(new Dimension(880,40)); 
			jp2.setSize(new Dimension(880,40)); 
			
			}
			else
			{
			this.setSize(790,120);
			jp1.setSize(new Dimension(790,40)); 
			jp2.setSize(new Dimension(790,40)); 
			}
			jlInstrument = new JLabel("Instrmnt");
			jlExpiryDate = new JLabel("ExprDate");
			jlOption = new JLabel("Option");
			jlStrikePrice = new JLabel("StrikePrc");
			jtExpiryDate = new JTextField(6);
			jtExpiryDate.setEditable(false);
			jtExpiryDate.setCaretPosition(0);
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel(" "));
			jp1.add(jlOption);
			jp1.add(new JLabel("   "));
			jp1.add(jlScripName);
			jp1.add(new JLabel("     "));
			jp1.add(jlTotalQty);
			jp1.add(new JLabel("     "));
			jp1.add(jlPrice);
			jp1.add(new JLabel("     "));
			jp1.add(jlStrikePrice);
			jp1.add(new JLabel(""));
			jp1.add(jlValidity);
			jp1.add(new JLabel(""));
			if(sExch.equals("ICEX") || sExch.equals("BFO"))
			{
			jp1.add(jlValidtill);
			jp1.add(new JLabel("          "));
			}
			jp1.add(jlPCode);
			jp1.add(new JLabel("     "));
			jp1.add(jlExpiryDate);
			 
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			 
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			jtOption = new JTextField(3);
			jtOption.setEditable(false);
			jtDiscQty.setEditable(false);
			jtDiscQty.setCaretPosition(0);
			jp2.add(jcOrderType);
			jp2.add(new JLabel(""));
			jp2.add(jtOption);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			if(sExch.equals("ICEX") || sExch.equals("BFO"))
			{
			jp2.add(jtGTD);
			jp2.add(jbCalendar);
			}
			jp2.add(jcPCode);
			jp2.add(jtExpiryDate);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			 				
			jcOrderType.setBackground(Color.WHITE);	
			jtTotalQty.requestFocusInWindow();
		}
		else if(sExch.equals("NCDEX") || sExch.equals("MCX"))
		{
			
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(920,120);
			jp1.setSize(new Dimension(880,40)); 
			jp2.setSize(new Dimension(880,40)); 
			
			jlInstrument = new JLabel("Instrmnt");
			jlExpiryDate = new JLabel("ExprDate");
			jlOption = new JLabel("Option");
			jlStrikePrice = new JLabel("StrikePrc");
			jtExpiryDate = new JTextField(6);
			jtExpiryDate.setEditable(false);
			jtExpiryDate.setCaretPosition(0);
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel(" "));
			jp1.add(jlOption);
			jp1.add(new JLabel("   "));
			jp1.add(jlScripName);
			jp1.add(new JLabel("     "));
			jp1.add(jlTotalQty);
			jp1.add(new JLabel("     "));
			jp1.add(jlPrice);
			jp1.add(new JLabel("      "));
			jp1.add(jlDiscQty);
			jp1.add(new JLabel(" "));
			jp1.add(jlValidity);
			jp1.add(new JLabel("     "));
			jp1.add(jlValidtill);
			jp1.add(new JLabel("          "));
			jp1.add(jlPCode);
			jp1.add(new JLabel("     "));
			jp1.add(jlExpiryDate);

			jp1.add(new JLabel("   "));
			jp1.add(jlTriggerPrice);

			jp1.add(new JLabel("   "));
			
			jp1.add(jbMrktDepth);

			jtOption = new JTextField(3);
			jtOption.setEditable(false);
			jtDiscQty.setCaretPosition(0);
			jp2.add(jcOrderType);
			jp2.add(new JLabel(""));

			jp2.add(jtOption);
			jp2.add(jtScripName);

			jp2.add(jtTotalQty);
			jp2.add(jtPrice);

			jp2.add(jtDiscQty);
	
			jp2.add(jcValidity);
			
			jp2.add(jtGTD);

			jp2.add(jbCalendar);

			jp2.add(jcPCode);
			jp2.add(jtExpiryDate);
			
			jp2.add(jtTriggerPrice);
			jp1.add(new JLabel("  "));
			jp2.add(jbSubmit);
			 				
			jcOrderType.setBackground(Color.WHITE);	
				jtTotalQty.requestFocusInWindow();
			
		}
	}
	
	/**
	 * Prepares the date input whenever the validity changes. GTD takes its date from the calendar
	 * only, so the field is enabled but read-only; GTDys takes a typed number of days, so the
	 * calendar stays off. Both record cToday, cToday1, cExpiry from the expiry field, and
	 * cSevenDays, which valid_Validity compares against later.
	 */
	public void jcValidity_ActionPerformed()
	{
		String sValidity = jcValidity.getSelectedItem().toString();
		try
		{
			if(sValidity.equals("GTD"))
			{
				jtGTD.setText("");
				jbCalendar.setEnabled(true);
				jtGTD.setEditable(false);
				jtGTD.setEnabled(true);
					cExpiry  = this.GetExpirydate();
					cSevenDays = Calendar.getInstance(tz);
					// Eight days ahead at the current time of day. A picked date later gets a
					// slightly later time of day, so the last date that still passes before() is
					// today plus seven.
					cSevenDays.add(Calendar.DATE,8);
				cToday=Calendar.getInstance(tz);
				cToday1=Calendar.getInstance(tz);
			}
			else if(sValidity.equals("GTDys"))
			{
				jtGTD.setText("");
				jbCalendar.setEnabled(false);
				jtGTD.setEnabled(true);
				jtGTD.setEditable(true);
					cExpiry  = this.GetExpirydate();
					cSevenDays = Calendar.getInstance(tz);
					cSevenDays.add(Calendar.DATE,8);
				cToday=Calendar.getInstance(tz);
				cToday1=Calendar.getInstance(tz); 
			}	
			else
			{
				// Any other validity clears and disables the date input; sGTD_toSend keeps
				// whatever value it had.
				jtGTD.setText("");
				jtGTD.setEnabled(false);
				jbCalendar.setEnabled(false);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Fills the frame for one exchange. sType sets the side code and colours, aObj[12] the title;
	 * then come the validity, product and order-type lists and the default price, quantity and
	 * instrument fields. An sType other than B or S leaves sBuySell empty and cBackground null.
	 */
	void setValues()  
	{	 
		if(sExch.equals("NSE"))
		{
			if(sType.equals("B"))
			{
					// 3 marks a buy and 4 a sell; ValidTrigPrice reads this to choose which way
					// the trigger must lie from the price.
					sBuySell =  "3"; 
					if(bOrderType)
					{
						this.setTitle("NSE ..... "+"Buy Order ..... "+(aObj[12].toString()));
					}
					else
					{
						this.setTitle("NSE ....."+"After Market Buy Order ..... "+(aObj[12].toString()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell =  "4"; 
				if(bOrderType)
				{
					this.setTitle("NSE ..... "+"Sell Order ..... "+(aObj[12].toString()));
				}
				else
				{
					this.setTitle("NSE ....."+"After Market Sell Order ..... "+(aObj[12].toString()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			oSeries.add((String)aObj[2]);
			oValidity.add("DAY");
			oValidity.add("IOC");
			jtScripName.setText(aObj[1].toString());
			jtScripName.setHorizontalAlignment( JTextField.LEFT );
			jtScripName.setCaretPosition(0);
			// Products come from qApp. MIS is selected only if qApp offers it; a non-editable
			// combo ignores an item it does not hold, so otherwise the first product stays
			// selected.
			addProducts();
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
				jcOrderType.setSelectedItem("LIMIT");
				jtSeries.setText((String)oSeries.get(0));
				// Items are taken from oValidity by index, so it must hold at least as many
				// entries as are read here.
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jtDiscQty.setText("0");
				jtPrice.setText(sTouchlineInfo);
		}
		else if(sExch.equals("BSE"))
		{
			if(sType.equals("B"))
			{
					sBuySell = "3";
					if(bOrderType)
					{
						this.setTitle("BSE "+"..... "+"Buy Order ..... "+(aObj[12].toString())+" ..... "+(aObj[3].toString()));
					}
					else
					{
						this.setTitle("BSE "+"..... After Market Buy Order ..... "+(aObj[12].toString())+" ..... "+(aObj[3].toString()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell = "4";
				if(bOrderType)
				{
					this.setTitle("BSE "+"..... "+"Sell Order ..... "+(aObj[12].toString())+" ..... "+(aObj[3].toString()));
				}
				else
				{
					this.setTitle("BSE "+"..... "+"After Market Sell Order ..... "+(aObj[12].toString())+" ..... "+(aObj[3].toString()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			// Five validities with EOS preselected; selecting it runs jcValidity_ActionPerformed,
			// which leaves the date input off.
			oSeries.add((String)aObj[2]);
			oValidity.add("DAY");
			oValidity.add("GTD");
			oValidity.add("GTC");
			oValidity.add("IOC");
			oValidity.add("EOS");
			jtScripName.setText(aObj[1].toString());
				jtScripName.setHorizontalAlignment( JTextField.LEFT );
				jtScripName.setCaretPosition(0);
			jtSeries.setText((String)oSeries.get(0));
			
			addProducts();
			jcPCode.setSelectedItem("MIS");
			addOrderType();	
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
			jcOrderType.setSelectedItem("Limit");
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jcValidity.addItem((String)oValidity.get(2));
				jcValidity.addItem((String)oValidity.get(3));
				jcValidity.addItem((String)oValidity.get(4));
				jcValidity.setSelectedItem("EOS");
				jtDiscQty.setText("0");
				jtPrice.setText(sTouchlineInfo);
		}
		else if(sExch.equals("NFO") ) 
		{	
			// Lot quantity from aObj[11]; a non-numeric value throws NumberFormatException out of
			// setValues, which the constructor only prints.
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
					sBuySell = "3";
					if(bOrderType)
					{
							this.setTitle(sExch+"..... Buy Order ..... "+(aObj[12].toString().trim()));
					}
					else
					{
						this.setTitle(sExch+"..... After Market Buy Order ..... "+(aObj[12].toString().trim()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell = "4";
				if(bOrderType)
				{
						this.setTitle(sExch+"..... Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle(sExch+"..... After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			oValidity.add("DAY");
			oValidity.add("IOC"); 
			 
			jtScripName.setText(aObj[1].toString());
			jtScripName.setHorizontalAlignment( JTextField.LEFT );
			jtScripName.setCaretPosition(0);
			addProducts();
			// This exchange does not offer the CNC product, so it is removed after the shared
			// product list is loaded.
			jcPCode.removeItem("CNC");
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
			jcOrderType.setSelectedItem("Limit");
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jtOption.setText(aObj[8].toString());
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText(aObj[9].toString());
				jtPrice.setText(sTouchlineInfo);
				// Quantity starts at one lot, matching the step that Up and Down use in
				// totalQtyKey_adapter.
				jtTotalQty.setText(iLotQty+"");  
		}
		else if(sExch.equals("BFO") ) 
		{	
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
					sBuySell = "3";
					if(bOrderType)
					{
							this.setTitle(sExch+"..... Buy Order ..... "+(aObj[12].toString().trim()));
					}
					else
					{
						this.setTitle(sExch+"..... After Market Buy Order ..... "+(aObj[12].toString().trim()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell = "4";
				if(bOrderType)
				{
						this.setTitle(sExch+"..... Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle(sExch+"..... After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			oValidity.add("DAY");
			oValidity.add("IOC"); 
			oValidity.add("GTC");
			oValidity.add("GTD");
			oValidity.add("EOS"); 
			 
			jtScripName.setText(aObj[1].toString());
			jtScripName.setHorizontalAlignment( JTextField.LEFT );
			jtScripName.setCaretPosition(0);
			addProducts();
			jcPCode.removeItem("CNC");
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
			jcOrderType.setSelectedItem("Limit");
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jcValidity.addItem((String)oValidity.get(2));
				jcValidity.addItem((String)oValidity.get(3));
				jcValidity.addItem((String)oValidity.get(4));
				jcValidity.setSelectedItem("EOS");
				jtOption.setText(aObj[8].toString());
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText(aObj[9].toString());
				jtPrice.setText(sTouchlineInfo);
				jtTotalQty.setText(iLotQty+"");  
		}
		else if(sExch.equals("CDS") ) 
		{	
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
					sBuySell = "3";
					if(bOrderType)
					{
							this.setTitle(sExch+"..... Buy Order ..... "+(aObj[12].toString().trim()));
					}
					else
					{
						this.setTitle(sExch+"..... After Market Buy Order ..... "+(aObj[12].toString().trim()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell = "4";
				if(bOrderType)
				{
						this.setTitle(sExch+"..... Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle(sExch+"..... After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			oValidity.add("DAY");
			oValidity.add("IOC"); 
					 
			jtScripName.setText(aObj[1].toString());
			jtScripName.setHorizontalAlignment( JTextField.LEFT );
			jtScripName.setCaretPosition(0);
			addProducts();
			jcPCode.removeItem("CNC");
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
			jcOrderType.setSelectedItem("Limit");
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jtOption.setText(aObj[8].toString());
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText(aObj[9].toString());
				jtPrice.setText(sTouchlineInfo);
				jtTotalQty.setText(iLotQty+""); 
				
		}
		else if(sExch.equals("NCDEX") )
		{
			System.out.println("NCDEX"); 
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
				
					sBuySell = "3";
					if(bOrderType)
					{
						this.setTitle("NCDEX..... "+"Buy Order ..... "+(aObj[12].toString().trim()));
					}
					else
					{
						this.setTitle("NCDEX..... "+"After Market Buy Order ..... "+(aObj[12].toString().trim()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell = "4";
				if(bOrderType)
				{
					this.setTitle("NCDEX ..... "+"Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle("NCDEX ..... "+"After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			// GTDys is offered here. At submit it is sent as GTD, with the computed date in
			// sGTD_toSend as field 13.
			oValidity.add("DAY");
			oValidity.add("IOC");
			oValidity.add("GTC");
			oValidity.add("GTD");
			oValidity.add("GTDys");
			addProducts();
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
			jcOrderType.setSelectedItem("Limit");
			
			// Field filling is wrapped, so a missing instrument value only prints a trace and
			// leaves the remaining fields unfilled.
			try
			{
				jtScripName.setText(aObj[1].toString());
	         	jtScripName.setHorizontalAlignment( JTextField.LEFT );
				jtScripName.setCaretPosition(0);
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jcValidity.addItem((String)oValidity.get(2));
				jcValidity.addItem((String)oValidity.get(3));
				jcValidity.addItem((String)oValidity.get(4));
				jtOption.setText(aObj[8].toString());
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText("0");
				jtPrice.setText(sTouchlineInfo);
				jtTotalQty.setText(iLotQty+"");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(sExch.equals("NMCE") )
		{
			
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
				sBuySell =  "3";
				if(bOrderType)
				{
					this.setTitle(sExch+"..... Buy Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle(sExch+"..... After Market Buy Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(168,168,255);
				jbMrktDepth.setForeground(Color.BLACK);
				jbSubmit.setForeground(Color.BLACK);
				jbMrktDepth.setBackground(cButtonBuy);
				jbSubmit.setBackground(cButtonBuy);

			}
			else if(sType.equals("S"))
			{
				sBuySell =  "4";
				if(bOrderType)
				{
					this.setTitle(sExch+"..... Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle(sExch+"..... After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			oValidity.add("DAY");
			oValidity.add("IOC");
			jtScripName.setText(aObj[1].toString());
			jtScripName.setHorizontalAlignment( JTextField.LEFT );
			jtScripName.setCaretPosition(0);
			addProducts();
			jcPCode.removeItem("CNC");
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			// SL-M is left out of the order types for this exchange, so only Market, Limit and
			// SL-L style choices are offered.
			for(int i=0;i<oOrdTyp.size();i++)
			{
				if(!oOrdTyp.get(i).equals("SL-M"))
				{
					jcOrderType.addItem((String)oOrdTyp.get(i));
				}
			}	
			jcOrderType.setSelectedItem("Limit");
            	jcValidity.addItem((String)oValidity.get(0));
            	jcValidity.addItem((String)oValidity.get(1));
				jtOption.setText(aObj[8].toString());
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText(aObj[9].toString());
				jtPrice.setText(sTouchlineInfo);
				jtTotalQty.setText(iLotQty+"");
		}
		else if(sExch.equals("ICEX") )
		{
			
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
					sBuySell =  "3";
					if(bOrderType)
					{
						this.setTitle(sExch+"..... Buy Order ..... "+(aObj[12].toString().trim()));
					}
					else
					{
						this.setTitle(sExch+"..... After Market Buy Order ..... "+(aObj[12].toString().trim()));
					}
					cBackground = new Color(168,168,255);
					jbMrktDepth.setForeground(Color.BLACK);
					jbSubmit.setForeground(Color.BLACK);
					jbMrktDepth.setBackground(cButtonBuy);
					jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell =  "4";
				if(bOrderType)
				{
					this.setTitle(sExch+"..... Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle(sExch+"..... After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
			
			oValidity.add("DAY");
			oValidity.add("IOC");
			oValidity.add("GTC");
			oValidity.add("GTD");
			oValidity.add("GTDys");
			jtScripName.setText(aObj[1].toString());
			jtScripName.setHorizontalAlignment( JTextField.LEFT );
			jtScripName.setCaretPosition(0);
			addProducts();
			jcPCode.removeItem("CNC");
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				if(!oOrdTyp.get(i).equals("SL-M"))
				{
					jcOrderType.addItem((String)oOrdTyp.get(i));
				}
			}	
			jcOrderType.setSelectedItem("Limit");
            	jcValidity.addItem((String)oValidity.get(0));
            	jcValidity.addItem((String)oValidity.get(1));
            	jcValidity.addItem((String)oValidity.get(2));
            	jcValidity.addItem((String)oValidity.get(3));
				jcValidity.addItem((String)oValidity.get(4));
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText(aObj[9].toString());
				jtPrice.setText(sTouchlineInfo);
				// Quantity starts at 1 here rather than the lot read above, although Up and Down
				// still step by iLotQty for this code.
				jtTotalQty.setText("1");
		}
		else if(sExch.equals("MCX") )
		{
			System.out.println("MCX"); 
			iLotQty = Integer.parseInt((String)aObj[11]);
			if(sType.equals("B"))
			{
				sBuySell =  "3";
				if(bOrderType)
				{
					this.setTitle("MCX..... "+"Buy Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle("MCX..... "+"After Market Buy Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(168,168,255);
				jbMrktDepth.setForeground(Color.BLACK);
				jbSubmit.setForeground(Color.BLACK);
				jbMrktDepth.setBackground(cButtonBuy);
				jbSubmit.setBackground(cButtonBuy);
			}
			else if(sType.equals("S"))
			{
				sBuySell = "4";
				if(bOrderType)
				{
					this.setTitle("MCX ..... "+"Sell Order ..... "+(aObj[12].toString().trim()));
				}
				else
				{
					this.setTitle("MCX ..... "+"After Market Sell Order ..... "+(aObj[12].toString().trim()));
				}
				cBackground = new Color(225,0,0);
				jbMrktDepth.setForeground(cButtonFore);
				jbSubmit.setForeground(cButtonFore);
				jbMrktDepth.setBackground(cButtonSell);
				jbSubmit.setBackground(cButtonSell);
			}
		
			oValidity.add("DAY");
			oValidity.add("IOC");
			oValidity.add("GTC");
			oValidity.add("GTD");
			oValidity.add("GTDys");
			addProducts();
			jcPCode.setSelectedItem("MIS");
			addOrderType();
			for(int i=0;i<oOrdTyp.size();i++)
			{
				jcOrderType.addItem((String)oOrdTyp.get(i));
			}	
			jcOrderType.setSelectedItem("Limit");
			
			try
			{
				jtScripName.setText(aObj[1].toString());
	         	jtScripName.setHorizontalAlignment( JTextField.LEFT );
				jtScripName.setCaretPosition(0);
				jcValidity.addItem((String)oValidity.get(0));
				jcValidity.addItem((String)oValidity.get(1));
				jcValidity.addItem((String)oValidity.get(2));
				jcValidity.addItem((String)oValidity.get(3));
				jcValidity.addItem((String)oValidity.get(4));
				jtOption.setText(aObj[8].toString());
				jtExpiryDate.setText(aObj[7].toString());
				jtDiscQty.setText("0");
				jtPrice.setText(sTouchlineInfo);
				jtTotalQty.setText(iLotQty+"");
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}										
	}
	/**
	 * Turns the expiry text into a Calendar. The text has no separators: day digits, a
	 * three-letter upper-case month such as JAN, then four year digits. The result keeps the
	 * current time of day, which the before() tests in valid_Validity depend on. Text that cannot
	 * be parsed returns the current date and time.
	 */
	public Calendar GetExpirydate()
	{
		
		Calendar ctoReturn = Calendar.getInstance(tz);
		String DATE_FORMAT = "dd-MM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		String sExpiry = jtExpiryDate.getText().trim();
		String sExp_date ="";
		String sExp_month = "";
		String sExp_yr = "";
		
		
		try
		{
			
			// The first split assumes nine characters with a two-digit day. A shorter text makes
			// substring throw, and the catch retries with a one-digit day in eight characters.
			try
			{
			 sExp_date = sExpiry.substring(0,2);
			 sExp_month = sExpiry.substring(2,5);
			 sExp_yr = sExpiry.substring(5,9);
			}
			catch(Exception ex)
			{
    		 sExp_date = sExpiry.substring(0,1);
			 sExp_month = sExpiry.substring(1,4);
			 sExp_yr = sExpiry.substring(4,8);
				
			}
			System.out.println("Expiry-->"+sExpiry);
			System.out.println("date-->"+sExp_date);
			System.out.println("month-->"+sExp_month);
			System.out.println("year-->"+sExp_yr);
			 
			 // Maps the abbreviation to Calendar's zero-based month, where JAN is 00 and DEC is
			 // 11. An unknown abbreviation stays text, so parseInt below fails into the outer
			 // catch.
			 if(sExp_month.equals("JAN"))
				 sExp_month = "00";
			 else if(sExp_month.equals("FEB"))
				 sExp_month = "01";
			 else if(sExp_month.equals("MAR"))
				 sExp_month = "02";
			 else if(sExp_month.equals("APR"))
				 sExp_month = "03";
			 else if(sExp_month.equals("MAY"))
				 sExp_month = "04";
			 else if(sExp_month.equals("JUN"))
				 sExp_month = "05";
			 else if(sExp_month.equals("JUL"))
				 sExp_month = "06";
			 else if(sExp_month.equals("AUG"))
				 sExp_month = "07";
			 else if(sExp_month.equals("SEP"))
				 sExp_month = "08";
			 else if(sExp_month.equals("OCT"))
				 sExp_month = "09";
			 else if(sExp_month.equals("NOV"))
				 sExp_month = "10";
			 else if(sExp_month.equals("DEC"))
				 sExp_month = "11";
			 // set() changes only year, month and day, so the hour, minute and millisecond from
			 // getInstance remain.
			 ctoReturn.set(Integer.parseInt(sExp_yr),Integer.parseInt(sExp_month),
			  Integer.parseInt(sExp_date));
			 sdf.format(ctoReturn.getTime());
			 
		}
        
		catch(Exception Ex)
		{
			System.out.println("Exception in Get Expiry Date------->"+ Ex.toString() );
		}
		
		return ctoReturn;
	}
	
	/**
	 * Checks the GTD date or GTDys day count for the selected validity and, when it passes, stores
	 * the date in sGTD_toSend. On failure it writes the reason to validVal, clears jtGTD and
	 * returns false. It reads cToday, cExpiry and cSevenDays, which jcValidity_ActionPerformed
	 * prepares.
	 */
	boolean valid_Validity()
	{
		
		  if(jcValidity.getSelectedItem().toString().equals("GTD") )
		  {
		  	String sGTD_full = jtGTD.getText().toString().trim();
		  	
		  	if(sGTD_full.equals(""))
		  	{
		  		validVal = "please select Valid Date";
		  		return false;
		  	}
		  	Calendar cGTd = Calendar.getInstance(tz);
		  	
		  	String DATE_FORMAT = "dd-MM-yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
				// Reads jtGTD as dd-MM-yyyy by fixed positions: day 0-2, month 3-5 (made
				// zero-based), year 6-10. The calendar keeps the current time of day.
				cGTd.set(
				Integer.parseInt(sGTD_full.substring(6,10)),	
				Integer.parseInt(sGTD_full.substring(3,5))-1,	
				Integer.parseInt(sGTD_full.substring(0,2)));
				// One exchange code also requires the date to fall before cSevenDays. With today
				// as day D, D+7 passes and D+8 fails.
				if(sExch.equals("NCDEX"))
				{
					
					// A date must be after today and either before expiry or on the expiry day
					// itself. The expiry day is matched by formatted text, because its time of day
					// is later than cExpiry's and before() alone would reject it.
					if(cGTd.after(cToday) && ((cGTd.before(cExpiry)) || (sdf.format(cGTd.getTime())).equals(sdf.format(cExpiry.getTime()))))
					{
						
						if(cGTd.before(cSevenDays))
						{
							
							// Today's date still passes after(cToday), because its time of day is
							// later. The formatted comparison rejects it explicitly, so only dates
							// from tomorrow onward reach sGTD_toSend.
							if( ! sdf.format(cGTd.getTime()).equals(sdf.format(cToday.getTime())))
							{
							
								sGTD_toSend = sGTD_full;
								return true;
							}
							else
							{

								validVal = " Please Select a valid Date";
								jtGTD.setText("");
								jbCalendar.requestFocus();
								return false;
							}
							}
						else
						{
							validVal = " Please Select a valid Date";
							jtGTD.setText("");
							jbCalendar.requestFocus();
							return false;
						}
					}	
					else
					{
						validVal = " Please Select a valid Date";
						jtGTD.setText("");
						jbCalendar.requestFocus();
						return false;
					}
					
					

				}
				else
				{

					// The same window for the remaining exchange codes, without the seven-day cap.
					if(cGTd.after(cToday) && ((cGTd.before(cExpiry)) || (sdf.format(cGTd.getTime())).equals(sdf.format(cExpiry.getTime()))))
					{
							
						if( ! sdf.format(cGTd.getTime()).equals(sdf.format(cToday.getTime())))
						{
						
							sGTD_toSend = sGTD_full;
							return true;
						}
						else
						{

							validVal = " Please Select a valid Date";
							jtGTD.setText("");
							return false;
						}
						
					}	
					else
					{
						validVal = " Please Select a valid Date";
						jtGTD.setText("");
						return false;
					}
					
	
						
				}
				

		  }
		  else if(jcValidity.getSelectedItem().toString().equals("GTDys"))
		  
		  {
		  	String DATE_FORMAT = "dd-MM-yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		  	String sGTd_days = jtGTD.getText().toString().trim();
		  	if(sGTd_days.equals(""))
		  	{
		  		validVal = "please Enter  Days";
		  		jtGTD.requestFocus();
		  		return false;
		  	}
		  	
		  	// The typed day count is added to the current moment. For example, 3 yields the date
		  	// three days ahead, which sGTD_toSend receives in dd-MM-yyyy form, while 0 yields
		  	// today and fails the same-day check. Non-numeric text throws NumberFormatException
		  	// here.
		  	int iGTD_days = Integer.parseInt(sGTd_days);
		  	Calendar cGTdys = Calendar.getInstance(tz);
		  	cGTdys.add(Calendar.DATE,iGTD_days);
		  	String DATE_FORMAT1 = "dd-MM-yyyy";
			SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT1);
		  	try
		  	{
		  		System.out.println("GTD-->"+sdf1.format(cGTdys.getTime()));
		  		System.out.println("--CTODAY-->"+sdf1.format(cToday.getTime()));
		  		System.out.println("--cExpiry-->"+sdf1.format(cExpiry.getTime()));
		  		System.out.println("--cSevendays--->"+sdf1.format(cSevenDays.getTime()));
		  	}
		  	catch(Exception ex)
		  	{
		  		ex.printStackTrace();
		  	}
		  	System.out.println("GTD-->"+sdf1.format(cGTdys.getTime())+
		  	"--CTODAY-->"+sdf1.format(cToday.getTime())+
		  	"--cExpiry-->"+sdf1.format(cExpiry.getTime())+
		  	"--cSevendays--->"+sdf1.format(cSevenDays.getTime()));
			  				// The computed date goes through the same tests as a picked GTD date,
			  				// including the seven-day cap for the one exchange code.
			  				if(sExch.equals("NCDEX"))
							{
								
								if(cGTdys.after(cToday) && ((cGTdys.before(cExpiry)) || (sdf.format(cGTdys.getTime())).equals(sdf.format(cExpiry.getTime()))))
								{
									
									if(cGTdys.before(cSevenDays))
									{
										
										if( ! sdf.format(cGTdys.getTime()).equals(sdf.format(cToday.getTime())))
										{
										
											sGTD_toSend = sdf1.format(cGTdys.getTime());
											return true;
										}
										else
										{
											validVal = " Please Enter a valid Number of days";
											jtGTD.setText("");
											jtGTD.requestFocus();
											return false;
										}
									}
									else
									{
									validVal = " Please Enter a valid Number of days";
									jtGTD.setText("");
									jtGTD.requestFocus();
									return false;
								}
							}	 
							else
							{
								validVal = " Please Enter a valid Number of days";
								jtGTD.setText("");
								jtGTD.requestFocus();
								return false;
							}
								
								
							}
							else
							{

								if(cGTdys.after(cToday) && ((cGTdys.before(cExpiry)) || (sdf.format(cGTdys.getTime())).equals(sdf.format(cExpiry.getTime()))))
								{
										
									if( ! sdf.format(cGTdys.getTime()).equals(sdf.format(cToday.getTime())))
									{
									
										sGTD_toSend = sdf1.format(cGTdys.getTime());
										return true;
									}
									else
									{
									validVal = " Please Enter VAlid Number of days";
									jtGTD.setText("");
									jtGTD.requestFocus();
									return false;
								}
								}	
								else
								{
									validVal = " Please Enter VAlid Number of days";
									jtGTD.setText("");
									jtGTD.requestFocus();
									return false;
								}
									
							}
		  	
		  }
		// Only validities other than GTD and GTDys reach this line; they need no date.
		return true;	
	}
	
	/**
	 * Opens the order servlet. The name is resolved as a relative reference against
	 * qApp.sServletPath, so it replaces the last path segment of that base URL. The connection is
	 * set up for a serialized-object request and reply without caching. Any failure is printed and
	 * null is returned, so the caller's next call on it throws into the caller's own handler.
	 */
	private URLConnection getServletConnection() throws  MalformedURLException, IOException
	{
		
		URLConnection con = null;
		try
		{
			URL urlServlet = null;
		  	URL ul=new URL(qApp.sServletPath);
			
			urlServlet = new URL(ul, "NESTPlaceOrderIntermediet");

			con = urlServlet.openConnection();
			
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}
		catch(Exception e)
		{
			System.out.println("Exception in getServletConnection() : "+e);  
		}
		return con;
	
	}
	/**
	 * Same as getServletConnection, but for the after-market servlet; put_Order chooses it when
	 * bOrderType is false.
	 */
	private URLConnection getServletConnectionAMO() throws  MalformedURLException, IOException
	{
		
		URLConnection con = null;
		try
		{
			URL urlServlet = null;
		  	URL ul=new URL(qApp.sServletPath);
			
			urlServlet = new URL(ul, "NESTPlaceAMOrderIntermediet");

			con = urlServlet.openConnection();
			
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}
		catch(Exception e)
		{
			System.out.println("Exception in getServletConnection() : "+e);  
		}
		return con;
	
	}
	/**
	 * Appends qApp.oProducts to the product combo in enumeration order. A failure stops the copy
	 * silently and keeps whatever was already added.
	 */
	public void addProducts()
	{
		try
		{
			Enumeration enu=qApp.oProducts.elements();
			while(enu.hasMoreElements())
			{
				jcPCode.addItem((String)enu.nextElement());
				
			}
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * Copies qApp.oOrderType into oOrdTyp and renames L, MKT and SL to the labels Limit, Market
	 * and SL-L; other entries are kept unchanged. These labels matter beyond display: the
	 * order-type listener and ValidPrice compare against them, and Submit_actionPerformed sends
	 * them as field 7. Each call appends, so it runs once per frame.
	 */
	public void addOrderType()
	{
		try
		{
			
			Enumeration enu=qApp.oOrderType.elements();
			while(enu.hasMoreElements())
			{
				oOrdTyp.add((String)enu.nextElement());
			}
			for(int i=0;i<oOrdTyp.size();i++)
			{
				if(oOrdTyp.get(i).equals("L"))
					oOrdTyp.set(i,"Limit");
				else if(oOrdTyp.get(i).equals("MKT"))
					oOrdTyp.set(i,"Market");
				else if(oOrdTyp.get(i).equals("SL"))
					oOrdTyp.set(i,"SL-L");
				else if(oOrdTyp.get(i).equals("SL-M"))
					oOrdTyp.set(i,"SL-M");
			}
			
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * Sends the order built by Submit_actionPerformed. The servlet receives oSubmit as one
	 * serialized Vector and answers with a single String. A reply starting with API is shown in a
	 * warning. Otherwise a regular order's reply is read as a number and shown as a whole order
	 * number, for example 12345.0 becomes 12345, while an after-market order gets a fixed message.
	 * Any exception, including a non-numeric reply, is shown in a warning.
	 */
	void put_Order()
	{
		try
		{	
			// The frame is disposed before the network call, so validation can no longer be redone
			// here; errors after this point are printed and shown in a warning.
			this.dispose();
			
			URLConnection con;
			
				// bOrderType picks the regular or the after-market servlet; both receive the same
				// vector layout.
				if(bOrderType)
				{
					 con = getServletConnection();
				}
				else
				{
					con = getServletConnectionAMO();
				}
			
			OutputStream outstream = con.getOutputStream();
			
			ObjectOutputStream oos = new ObjectOutputStream(outstream);
			oos.writeObject(oSubmit);
			oos.flush();
			// The request body is fully written and closed before the reply stream is requested.
			oos.close();
			
			// reply from servlet
			
			InputStream instr = con.getInputStream();
			
			// The reply is read through openServletReply, which admits only plain value classes.
			ObjectInputStream inputFromServlet = openServletReply(instr);

			String sResult = (String)inputFromServlet.readObject();
			
			
			inputFromServlet.close();
			instr.close();
			if(sResult.startsWith("API"))
			{
				warning = new warningDialog(this,"             "+sResult.toString());
				warning.setAlwaysOnTop(true);
				warning.setVisible(true);
			}
			else
			{
				
				
				if(bOrderType)
				{// the servlet replies with the order number

					JFrame frame = null;	
					// Reading the reply through Double and casting to long drops any fractional
					// part, so only the whole order number is shown.
					JOptionPane.showMessageDialog(frame,"      Order Placed at "+sExch+" with Order No : "+(long)Double.parseDouble(sResult.toString()), "Order Placed",JOptionPane.PLAIN_MESSAGE );
					requestFocus();
				
				}
				else
				{
					JFrame frame = null;
					JOptionPane.showMessageDialog(frame,"      After Market Order Placed at "+sExch, "AMOrder Placed",JOptionPane.PLAIN_MESSAGE );
					requestFocus();
					
				}
			}
		}
		catch(Exception ex)
		{
			System.out.println("Exception in put_Order() : "+ex.toString());
			warning = new warningDialog(this,"             Order could not be confirmed : "+ex.toString());
			warning.setAlwaysOnTop(true);
			warning.setVisible(true);
		}
	}
	/**
	 * The first press of the two-press flow. It checks the session, builds a fresh oSubmit in
	 * field order, and on success relabels the button Confirm. Each check runs just before its
	 * field is added; a failure shows validVal, focuses that field and returns with the label
	 * still SUBMIT. A flag of 1 for this exchange in the pipe-separated applet parameter adds the
	 * transaction-password step; otherwise the last branch builds the order without it.
	 */
	void Submit_actionPerformed()
	{
		qApp.SessionCheck();
			// Token positions follow the order of the tests below. Each failed test has already
			// consumed its token, so the k-th token decides the k-th exchange code tested. For
			// example, for the third branch's code the first two tokens are read and the third
			// decides.
			StringTokenizer confirmTransCode = new StringTokenizer(qApp.getParameter("BseNseNcdexNfoMcxCfo").trim(),"|");
		System.out.println("confirmTransCode:"+qApp.getParameter("BseNseNcdexNfoMcxCfo").trim());
		oSubmit = new Vector();
		// The reset matters because Enter in a field calls this method directly while the label
		// may still read Confirm from an earlier press.
		jbSubmit.setText("SUBMIT");
		// each condition reads the next token, so every exchange has its own confirmation flag
		if(confirmTransCode.nextToken().equals("1") && sExch.equals("BSE"))
		{		
				// After the password step the order is built only if qApp.bFirstTransaction is now
				// false. If it is still true, nothing more happens and the button stays SUBMIT.
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					// The loop body runs once: every path either returns on a failed check or sets
					// pass to true.
					while(!pass)
					{
						oSubmit.add(sExch);													//0 sExch
						oSubmit.add((String)aObj[13]);										//1 Token no.	
						oSubmit.add(qApp.sAccountId);										//2 AC No
						oSubmit.add(sType);													//3 B or S
						// ValidValidity rejects IOC for SL-L and checks any GTD date. A failure
						// leaves earlier entries in oSubmit; the next press discards them by
						// creating a new vector.
						if(!ValidValidity(jcValidity.getSelectedItem().toString())) 
		
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
							warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
						oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity
						// Quantity is checked before disclosed quantity, because ValidDiscQty
						// parses jtTotalQty as an integer and relies on it being valid.
						if(!ValidQty(jtTotalQty.getText().trim())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
							warning.setVisible(true);
							jtTotalQty.requestFocus();
							return;
						}
						oSubmit.add(jtTotalQty.getText().trim());							//5 TotQty
						// Price failures appear in a modal option pane, while the other checks use
						// warningDialog.
						if(!ValidPrice(jtPrice.getText().trim())) 
						{
							System.out.println("Showing msg in optionPane");
							JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
							jtPrice.requestFocus();
							return;
						}
						oSubmit.add(jtPrice.getText().trim());							//6 price
						oSubmit.add(jcOrderType.getSelectedItem().toString());//7 Order Type
						// A disabled trigger field means a non-stop-loss order type, so 0 is sent
						// without checking.
						if(!jtTriggerPrice.isEnabled())
						{
							oSubmit.add("0");														// 8 Trigger price
						}
						else
						{
							if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
							{
							warning = new warningDialog(this,validVal);
								warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jtTriggerPrice.requestFocus();
								return;
							}
							oSubmit.add(jtTriggerPrice.getText().trim());				// 8 Trigger price
						}
						// An empty or 0 disclosed quantity is sent as 0 and skips the 10 percent
						// rule.
						if(jtDiscQty.getText().trim().equals("") || (jtDiscQty.getText().trim().equals("0")))
						{
							oSubmit.add("0");
						}
						else
						{
							if(!ValidDiscQty(jtDiscQty.getText().trim()))
							{
							warning = new warningDialog(this,validVal);
								warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jtDiscQty.requestFocus();
								return;
							}
						oSubmit.add(jtDiscQty.getText().trim());							//9 disc qty
						}
						oSubmit.add(qApp.clntid);											//10 User Id Name
						// Field 11 carries bOrderType: true for a regular order, false for
						// after-market.
						oSubmit.add(new Boolean(bOrderType));							//11 After mrkt order flag
						oSubmit.add(jcPCode.getSelectedItem().toString());
						pass = true;
						// Only now does the label become Confirm; the next press sends this
						// oSubmit through Submit_Performed.
						jbSubmit.setText("Confirm");
					}
				}
		}	
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NSE"))
		{
				
				// Same steps and layout as the branch above; this exchange code's flag is the
				// second token.
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{
						oSubmit.add(sExch);													//0 sExch
						oSubmit.add((String)aObj[13]);										//1 Token no.
						oSubmit.add(qApp.sAccountId);										//2 AC No
						oSubmit.add(sType);													//3 B or S
						if(!ValidValidity(jcValidity.getSelectedItem().toString())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
							warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
						oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity
						if(!ValidQty(jtTotalQty.getText().trim())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
							warning.setVisible(true);
							jtTotalQty.requestFocus();
							return;
						}
						oSubmit.add(jtTotalQty.getText().trim());							//5 TotQty
						if(!ValidPrice(jtPrice.getText().trim()))
						{
							JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
							jtPrice.requestFocus();
							return;
						}
						oSubmit.add(jtPrice.getText().trim());							//6 price
						oSubmit.add(jcOrderType.getSelectedItem().toString());			//7 Order Type
						if(!jtTriggerPrice.isEnabled())
						{
						oSubmit.add("0");														// 8 Trigger price
						}
						else
						{
							if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
							{
								warning = new warningDialog(this,validVal);
								warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jtTriggerPrice.requestFocus();
								return;
							}
						oSubmit.add(jtTriggerPrice.getText().trim());				// 8 Trigger price
						}
						if(jtDiscQty.getText().trim().equals("") || (jtDiscQty.getText().trim().equals("0")))
						{
							oSubmit.add("0");
						}
						else
						{
							if(!ValidDiscQty(jtDiscQty.getText().trim())) 
							{
							warning = new warningDialog(this,validVal);
								warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jtDiscQty.requestFocus();
								return;
							}
							oSubmit.add(jtDiscQty.getText().trim());					//9 disc qty
						}
						oSubmit.add(qApp.clntid);											//10 User Id Name
						oSubmit.add(new Boolean(bOrderType));							//11 After mrkt order flag
						oSubmit.add(jcPCode.getSelectedItem().toString());
						pass = true;
						jbSubmit.setText("Confirm");
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NCDEX"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{

						oSubmit.add(sExch);							//0 sExch
						oSubmit.add((String)aObj[13]);						//1 Token no.
						oSubmit.add(qApp.sAccountId);						//2 AC No
						oSubmit.add(sType);									//3 B or S
						if(!ValidValidity(jcValidity.getSelectedItem().toString())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
							warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
						// GTDys is sent as GTD, and the actual date follows as field 13 from
						// sGTD_toSend.
						if(jcValidity.getSelectedItem().toString().trim().equals("GTDys"))
						{
							oSubmit.add("GTD");
						}
						else
						{	
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity
						}

						if(!ValidQty(jtTotalQty.getText().trim())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
							warning.setVisible(true);
							jtTotalQty.requestFocus();
							return;
						}
						oSubmit.add(jtTotalQty.getText().trim());			//5 TotQty
						if(!ValidPrice(jtPrice.getText().trim()))
						{
							JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
							jtPrice.requestFocus();
							return;
						}
						oSubmit.add(jtPrice.getText().trim());				//6 prce
						oSubmit.add(jcOrderType.getSelectedItem().toString());			//7 Order Type 
						if(!jtTriggerPrice.isEnabled())
						{
						oSubmit.add("0");									// 8 Trigger p
						}
						else
						{
							if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
							{
									warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jtTriggerPrice.requestFocus();
								return;
							}	
						oSubmit.add(jtTriggerPrice.getText().trim());				// 8 Trigger pr
						}
						if(jtDiscQty.getText().trim().equals("") || (jtDiscQty.getText().trim().equals("0")))
						{
							oSubmit.add("0");
						}
						else	
						{
							if(!ValidDiscQty(jtDiscQty.getText().trim())) 
							{
							warning = new warningDialog(this,validVal);
								warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jtDiscQty.requestFocus();
								return;
							}
							oSubmit.add(jtDiscQty.getText().trim());
						}
						
						oSubmit.add(qApp.clntid);					//10 User Id Name
						oSubmit.add(new Boolean(bOrderType));		//11 After mrkt order flag
						oSubmit.add(jcPCode.getSelectedItem().toString());
						
						// sGTD_toSend was set by ValidValidity above.
						oSubmit.add(sGTD_toSend);
						pass = true;
						jbSubmit.setText("Confirm");
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NFO"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{				

							oSubmit.add(sExch);													//0 sExch
							oSubmit.add((String)aObj[13]);							//1 Token no.
							oSubmit.add(qApp.sAccountId);										//2 AC No
							oSubmit.add(sType);													//3 B or S
							if(!this.ValidValidity(jcValidity.getSelectedItem().toString())) 
		
							{
									warning = new warningDialog(this,validVal);
									warning.setAlwaysOnTop(true);
									warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity	
							if(!ValidQty(jtTotalQty.getText().trim())) 
							{
								warning = new warningDialog(this,validVal);
									warning.setVisible(true);
								jtTotalQty.requestFocus();
								return;
							}
							oSubmit.add(jtTotalQty.getText().trim());				//5 TotQty
							if(!ValidPrice(jtPrice.getText().trim()))
							{
								JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
								jtPrice.requestFocus();
								return;
							}
							oSubmit.add(jtPrice.getText().trim());					//6 price
							oSubmit.add(jcOrderType.getSelectedItem().toString());
							if(!jtTriggerPrice.isEnabled())
							{
							oSubmit.add("0");										// 8 Trigger price
							}
							else
							{
								if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
								{
									warning = new warningDialog(this,validVal);
										warning.setVisible(true);
									jtTriggerPrice.requestFocus();
									return;
								}
								
							oSubmit.add(jtTriggerPrice.getText().trim());// 8 Trigger price
							}
							// Field 9 is fixed at 0 for this exchange; its layout makes the
							// disclosed-quantity field read-only.
							oSubmit.add("0");
						
							oSubmit.add(qApp.clntid);								//10 User Id Name
							oSubmit.add(new Boolean(bOrderType));				//11 After mrkt order flag
							oSubmit.add(jcPCode.getSelectedItem().toString());
							
							pass = true;
							jbSubmit.setText("Confirm");
							
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("BFO"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{				

							oSubmit.add(sExch);													//0 sExch
							oSubmit.add((String)aObj[13]);							//1 Token no.
							oSubmit.add(qApp.sAccountId);										//2 AC No
							oSubmit.add(sType);													//3 B or S
							if(!this.ValidValidity(jcValidity.getSelectedItem().toString())) 
		
							{
									warning = new warningDialog(this,validVal);
									warning.setAlwaysOnTop(true);
									warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity	
							if(!ValidQty(jtTotalQty.getText().trim())) 
							{
								warning = new warningDialog(this,validVal);
									warning.setVisible(true);
								jtTotalQty.requestFocus();
								return;
							}
							oSubmit.add(jtTotalQty.getText().trim());				//5 TotQty
							if(!ValidPrice(jtPrice.getText().trim()))
							{
								JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
								jtPrice.requestFocus();
								return;
							}
							oSubmit.add(jtPrice.getText().trim());					//6 price
							oSubmit.add(jcOrderType.getSelectedItem().toString());
							if(!jtTriggerPrice.isEnabled())
							{
							oSubmit.add("0");										// 8 Trigger price
							}
							else
							{
								if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
								{
									warning = new warningDialog(this,validVal);
										warning.setVisible(true);
									jtTriggerPrice.requestFocus();
									return;
								}
								
							oSubmit.add(jtTriggerPrice.getText().trim());// 8 Trigger price
							}
							// Disclosed quantity is fixed at 0 here as well, matching the
							// read-only field.
							oSubmit.add("0");
						
							oSubmit.add(qApp.clntid);								//10 User Id Name
							oSubmit.add(new Boolean(bOrderType));				//11 After mrkt order flag
							oSubmit.add(jcPCode.getSelectedItem().toString());
							
							pass = true;
							jbSubmit.setText("Confirm");
							
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("MCX"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{

						oSubmit.add(sExch);							//0 sExch
						oSubmit.add((String)aObj[13]);						//1 Token no.
						oSubmit.add(qApp.sAccountId);						//2 AC No
						oSubmit.add(sType);									//3 B or S
						if(!ValidValidity(jcValidity.getSelectedItem().toString())) 
						{
							warning = new warningDialog(this,validVal);
								warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
						
						// As in the earlier branch with GTDys, it is sent as GTD and the date
						// travels separately.
						if(jcValidity.getSelectedItem().toString().trim().equals("GTDys"))
						{
							oSubmit.add("GTD");
						}
						else
						{	
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity
						}
						
						if(!ValidQty(jtTotalQty.getText().trim())) 
						{
							warning = new warningDialog(this,validVal);
								warning.setVisible(true);
							jtTotalQty.requestFocus();
							return;
						}
						oSubmit.add(jtTotalQty.getText().trim());			//5 TotQty
						
						if(!ValidPrice(jtPrice.getText().trim()))
						{
							JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
							jtPrice.requestFocus();
							return;
						}
						
						oSubmit.add(jtPrice.getText().trim());				//6 prce
						oSubmit.add(jcOrderType.getSelectedItem().toString());			//7 Order Type 
						
						if(!jtTriggerPrice.isEnabled())
						{
						oSubmit.add("0");									// 8 Trigger p
						}
						else
						{
							if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
							{
									warning = new warningDialog(this,validVal);
								warning.setVisible(true);
								jtTriggerPrice.requestFocus();
								return;
							}	
							
						oSubmit.add(jtTriggerPrice.getText().trim());				// 8 Trigger pr
						}
						
						// Field 9 is fixed at 0 for this exchange code, whatever the
						// disclosed-quantity field holds.
						oSubmit.add("0");
						oSubmit.add(qApp.clntid);					//10 User Id Name
						oSubmit.add(new Boolean(bOrderType));		//11 After mrkt order flag
						oSubmit.add(jcPCode.getSelectedItem().toString());
						// Field 13 is sGTD_toSend, which holds a date only if one has passed
						// valid_Validity, and is otherwise empty.
						oSubmit.add(sGTD_toSend);
						pass = true;
						jbSubmit.setText("Confirm");
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("CDS"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{				

							oSubmit.add(sExch);													//0 sExch
							oSubmit.add((String)aObj[13]);							//1 Token no.
							oSubmit.add(qApp.sAccountId);										//2 AC No
							oSubmit.add(sType);													//3 B or S
							if(!this.ValidValidity(jcValidity.getSelectedItem().toString())) 
		
							{
									warning = new warningDialog(this,validVal);
									warning.setAlwaysOnTop(true);
									warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity	
							if(!ValidQty(jtTotalQty.getText().trim())) 
							{
								warning = new warningDialog(this,validVal);
									warning.setVisible(true);
								jtTotalQty.requestFocus();
								return;
							}
							oSubmit.add(jtTotalQty.getText().trim());				//5 TotQty
							if(!ValidPrice(jtPrice.getText().trim()))
							{
								System.out.println("Showing msg in optionPane");
								JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
								jtPrice.requestFocus();
								return;
							}
							oSubmit.add(jtPrice.getText().trim());					//6 price
							oSubmit.add(jcOrderType.getSelectedItem().toString());
							if(!jtTriggerPrice.isEnabled())
							{
							oSubmit.add("0");										// 8 Trigger price
							}
							else
							{
								if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
								{
									warning = new warningDialog(this,validVal);
										warning.setVisible(true);
									jtTriggerPrice.requestFocus();
									return;
								}
								
							oSubmit.add(jtTriggerPrice.getText().trim());// 8 Trigger price
							}
							// Field 9 is fixed at 0, like the other exchanges whose layout locks
							// disclosed quantity.
							oSubmit.add("0");
							oSubmit.add(qApp.clntid);								//10 User Id Name
							oSubmit.add(new Boolean(bOrderType));				//11 After mrkt order flag
							oSubmit.add(jcPCode.getSelectedItem().toString());
							
							pass = true;
							jbSubmit.setText("Confirm");
							
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NMCE"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{				

							oSubmit.add(sExch);													//0 sExch
							oSubmit.add((String)aObj[13]);							//1 Token no.
							oSubmit.add(qApp.sAccountId);										//2 AC No
							oSubmit.add(sType);													//3 B or S
							if(!this.ValidValidity(jcValidity.getSelectedItem().toString())) 
		
							{
									warning = new warningDialog(this,validVal);
									warning.setAlwaysOnTop(true);
								warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity	
							if(!ValidQty(jtTotalQty.getText().trim())) 
							{
								warning = new warningDialog(this,validVal);
									warning.setVisible(true);
								jtTotalQty.requestFocus();
								return;
							}
							oSubmit.add(jtTotalQty.getText().trim());				//5 TotQty
							if(!ValidPrice(jtPrice.getText().trim()))
							{
								JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
								jtPrice.requestFocus();
								return;
							}
							oSubmit.add(jtPrice.getText().trim());					//6 price
							oSubmit.add(jcOrderType.getSelectedItem().toString());
							if(!jtTriggerPrice.isEnabled())
							{
							oSubmit.add("0");										// 8 Trigger price
							}
							else
							{
								if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
								{
									warning = new warningDialog(this,validVal);
										warning.setVisible(true);
									jtTriggerPrice.requestFocus();
									return;
								}
								
							oSubmit.add(jtTriggerPrice.getText().trim());// 8 Trigger price
							}
							// Field 9 is fixed at 0 for this exchange code.
							oSubmit.add("0");
							oSubmit.add(qApp.clntid);								//10 User Id Name
							oSubmit.add(new Boolean(bOrderType));				//11 After mrkt order flag
							oSubmit.add(jcPCode.getSelectedItem().toString());
							
							pass = true;
							jbSubmit.setText("Confirm");
							
					}
				}
		}
		else if(confirmTransCode.nextToken().equals("1") && sExch.equals("ICEX"))
		{
				this.ConfirmTransctionCode();
				if(!(qApp.bFirstTransaction))
				{

					boolean pass = false;

					while(!pass)
					{				

							oSubmit.add(sExch);													//0 sExch
							oSubmit.add((String)aObj[13]);										//1 Token no.
							oSubmit.add(qApp.sAccountId);										//2 AC No
							oSubmit.add(sType);													//3 B or S
							if(!this.ValidValidity(jcValidity.getSelectedItem().toString())) 
		
							{
									warning = new warningDialog(this,validVal);
									warning.setAlwaysOnTop(true);
									warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
							// GTDys is offered here too and is sent as GTD, with the date as field
							// 13.
							if(jcValidity.getSelectedItem().toString().trim().equals("GTDys"))
							{
								oSubmit.add("GTD");
							}
							else
							{	
								oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity
							}
							if(!ValidQty(jtTotalQty.getText().trim())) 
							{
								warning = new warningDialog(this,validVal);
									warning.setVisible(true);
								jtTotalQty.requestFocus();
								return;
							}
							oSubmit.add(jtTotalQty.getText().trim());				//5 TotQty
							if(!ValidPrice(jtPrice.getText().trim()))
							{
								JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
								jtPrice.requestFocus();
								return;
							}
							oSubmit.add(jtPrice.getText().trim());					//6 price
							oSubmit.add(jcOrderType.getSelectedItem().toString());
							if(!jtTriggerPrice.isEnabled())
							{
							oSubmit.add("0");										// 8 Trigger price
							}
							else
							{
								if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
								{
									warning = new warningDialog(this,validVal);
										warning.setVisible(true);
									jtTriggerPrice.requestFocus();
									return;
								}
								
							oSubmit.add(jtTriggerPrice.getText().trim());// 8 Trigger price
							}
							oSubmit.add("0");
							oSubmit.add(qApp.clntid);								//10 User Id Name
							oSubmit.add(new Boolean(bOrderType));				//11 After mrkt order flag
							oSubmit.add(jcPCode.getSelectedItem().toString());
							oSubmit.add(sGTD_toSend);
							pass = true;
							jbSubmit.setText("Confirm");
							
					}
				}
					
				
		}
		else
		{
						// Fallback when the exchange's flag is not "1": the password dialog is
						// skipped.
						boolean pass = false;

					// The loop runs once. The validity is checked through ValidValidity here, and
					// the date check runs once more near the end.
					while(!pass)
					{

						oSubmit.add(sExch);							//0 sExch
						oSubmit.add((String)aObj[13]);						//1 Token no.
						oSubmit.add(qApp.sAccountId);						//2 AC No
						oSubmit.add(sType);									//3 B or S
						if(!ValidValidity(jcValidity.getSelectedItem().toString())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
						if(jcValidity.getSelectedItem().toString().trim().equals("GTDys"))
						{
							oSubmit.add("GTD");
						}
						else
						{	
							oSubmit.add(jcValidity.getSelectedItem().toString());			//4 Validity
						}
						if(!ValidQty(jtTotalQty.getText().trim())) 
						{
							warning = new warningDialog(this,validVal);
							warning.setVisible(true);
							jtTotalQty.requestFocus();
							return;
						}
						oSubmit.add(jtTotalQty.getText().trim());			//5 TotQty
						
						if(!ValidPrice(jtPrice.getText().trim())) 
						{
							System.out.println("Showing msg in optionPane");
							JOptionPane.showMessageDialog(null, validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE );
							jtPrice.requestFocus();
							return;
						}
						oSubmit.add(jtPrice.getText().trim());				//6 prce
						oSubmit.add(jcOrderType.getSelectedItem().toString());			//7 Order Type 
						if(!jtTriggerPrice.isEnabled())
						{
						oSubmit.add("0");									// 8 Trigger p
						}
						else
						{
							if(!ValidTrigPrice(jtTriggerPrice.getText().trim())) 
							{
									warning = new warningDialog(this,validVal);
								warning.setVisible(true);
								jtTriggerPrice.requestFocus();
								return;
							}	 
							
						oSubmit.add(jtTriggerPrice.getText().trim());				// 8 Trigger pr
						}
						// These codes always send 0 for disclosed quantity; the rest check it as
						// in the flagged branches.
						if((sExch.equals("BFO")) ||(sExch.equals("NFO")) ||(sExch.equals("MCX")) ||(sExch.equals("CDS")) ||(sExch.equals("NMCE")) ||(sExch.equals("ICEX")))
						{
							oSubmit.add("0");
						}
						else
						{
							if(jtDiscQty.getText().trim().equals("") || (jtDiscQty.getText().trim().equals("0")))
							{
								oSubmit.add("0");
							}
							else
							{
								if(!ValidDiscQty(jtDiscQty.getText().trim())) 
								{
								warning = new warningDialog(this,validVal);
									warning.setVisible(true);
									jtDiscQty.requestFocus();
									return;
								}
							oSubmit.add(jtDiscQty.getText().trim());
							}
						}
						
						oSubmit.add(qApp.clntid);					//10 User Id Name
						oSubmit.add(new Boolean(bOrderType));		//11 After mrkt order flag
						oSubmit.add(jcPCode.getSelectedItem().toString());
						// The date check runs a second time here, after ValidValidity; a failure
						// shows the message through show() and puts focus on jtGTD.
						if(!this.valid_Validity())
						{
									warning = new warningDialog(this,validVal);
									warning.show();
									jtGTD.requestFocus();
									return;
						} 
						
						oSubmit.add(sGTD_toSend);
						pass = true;
						jbSubmit.setText("Confirm");
					}
		}
		
	}
	/**
	 * Opens the market-depth window through qApp and keeps the order frame open.
	 */
	void marketDepth_actionPerformed(ActionEvent e)
	{
			 
						qApp.PopMboMbpFrame(true);
							
				 
	}

	
	/**
	 * The second press. It calls qApp.callRef, checks the session again, then lets put_Order send
	 * oSubmit as it was built, without revalidating the fields.
	 */
	public void Submit_Performed()
	{
		
		{	qApp.callRef();
			qApp.SessionCheck();
          		put_Order();
		}
		
	}
	/**
	 * Keyboard handling on the submit button. Enter acts like a click in either state, Escape
	 * closes the frame, and the other keys are the shortcuts shared with the field adapters.
	 * Shortcuts that open a new order window dispose this one first; F3 and F8 open the order book
	 * and trade book for this exchange and keep the frame open.
	 */
	class key_adapter implements KeyListener
	{
		OrderFrame of;
		key_adapter(OrderFrame ofo)
		{
			of = ofo;
		}
	
		public void keyPressed(KeyEvent e)
		{
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				
				if(jbSubmit.getText().equals("Confirm"))
				{
					
					Submit_Performed();
				}
				else
				{
					
					Submit_actionPerformed();
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				of.dispose();
			}
			else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1)
			{
				of.dispose();
				// Plus and F1 open a buy window, minus and F2 a sell window, both with true; K and
				// L open the same windows with false.
				qApp.buyOrderWindow(true);
			}
			else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT|| e.getKeyCode() == KeyEvent.VK_F2)
			{
				of.dispose();
				qApp.sellOrderWindow(true);
			}
			else if(e.getKeyCode()==KeyEvent.VK_K)
			{
				of.dispose();
				qApp.buyOrderWindow(false);
			}
				
			else if(e.getKeyCode()==KeyEvent.VK_L)
			{
				of.dispose();
				qApp.sellOrderWindow(false);	
			}

			else if(e.getKeyCode()==KeyEvent.VK_F3)
			{
				qApp.OrderBookWindow(sExch);	
			}						
			else if(e.getKeyCode()==KeyEvent.VK_F8)
			{

				qApp.tradeBookWindow(sExch);				
			}
				
		}
		public void keyReleased(KeyEvent e)
		{
		}
		public void keyTyped(KeyEvent e)
		{

		}
	}
	/**
	 * The same shortcuts on the market-depth button, where Enter opens market depth instead of
	 * submitting.
	 */
	class keyMrkt_adapter implements KeyListener
	{
		OrderFrame of;
		keyMrkt_adapter(OrderFrame ofo)
		{
			of = ofo;
		}
	
		public void keyPressed(KeyEvent e)
		{
			
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				
					qApp.PopMboMbpFrame(true);
					
			}
			else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				of.dispose();
			}
			else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1)
			{
				of.dispose();
				qApp.buyOrderWindow(true);
			}
			else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT|| e.getKeyCode() == KeyEvent.VK_F2)
			{
				of.dispose();
				qApp.sellOrderWindow(true);
			}		
			else if(e.getKeyCode()==KeyEvent.VK_K)
			{
				of.dispose();
				qApp.buyOrderWindow(false);
			}
				
			else if(e.getKeyCode()==KeyEvent.VK_L)
			{
				of.dispose();
				qApp.sellOrderWindow(false);	
			}

			else if(e.getKeyCode()==KeyEvent.VK_F3)
			{
				qApp.OrderBookWindow(sExch);	
			}						
			else if(e.getKeyCode()==KeyEvent.VK_F8)
			{

				qApp.tradeBookWindow(sExch);				
			}
				
		}
		public void keyReleased(KeyEvent e)
		{
		}
		public void keyTyped(KeyEvent e)
		{

		}
	}
	class GTD_adapter implements KeyListener
	{
		OrderFrame off;
		boolean bAlpha;
		String x = "";
		GTD_adapter(OrderFrame ofo)
		{
			off = ofo;
		}
		public void keyTyped(KeyEvent e)
		{
			
		}
		public void keyPressed(KeyEvent e)
		{
			if(jcValidity.getSelectedItem().toString().equals("GTD"))
			{
				if((e.getKeyCode() > 47 && e.getKeyCode() < 58 ) ||(e.getKeyCode()==KeyEvent.VK_MINUS)||(e.getKeyCode()==KeyEvent.VK_LEFT)||(e.getKeyCode()==KeyEvent.VK_RIGHT)||(e.getKeyCode()==KeyEvent.VK_TAB)||
				e.getKeyCode() > 95 && e.getKeyCode() < 106 || e.getKeyCode()==KeyEvent.VK_SUBTRACT ||e.getKeyCode()==KeyEvent.VK_ENTER || e.getKeyCode()==KeyEvent.VK_DELETE ||e.getKeyCode()==KeyEvent.VK_BACK_SPACE)
				{
					if(e.getKeyCode()==KeyEvent.VK_TAB||e.getKeyCode()==KeyEvent.VK_ENTER)
					{
						off.jtOption.requestFocus();
					}
				}
				else
				{
					if(!bAlpha)
					{
						bAlpha = true;
						x = ((JTextField)e.getComponent()).getText();
					}
				}
			}
			
			else if(jcValidity.getSelectedItem().toString().equals("GTDys"))
			{
				if((e.getKeyCode() > 47 && e.getKeyCode() < 58 ) ||(e.getKeyCode()==KeyEvent.VK_TAB) ||
				e.getKeyCode() > 95 && e.getKeyCode() < 106 ||e.getKeyCode()==KeyEvent.VK_ENTER || e.getKeyCode()==KeyEvent.VK_DELETE || e.getKeyCode()==KeyEvent.VK_BACK_SPACE||e.getKeyCode()==KeyEvent.VK_LEFT||e.getKeyCode()==KeyEvent.VK_RIGHT)
				{
					if(e.getKeyCode()==KeyEvent.VK_TAB||e.getKeyCode()==KeyEvent.VK_ENTER)
					{
						off.jtOption.requestFocus();
					}
				}
				else
				{
					if(!bAlpha)
					{
						bAlpha = true;
						x = ((JTextField)e.getComponent()).getText();
					}
				}				
			}		
		}
		public void keyReleased(KeyEvent e)
		{
			
		}
	}

	/**
	 * Price field keys. Enter submits, Up and Down step by the tick size, and keys other than
	 * digits, the decimal keys, Backspace, Left and Delete are undone. bAlpha and x hold the text
	 * from before the first such key. The text component inserts the character between keyPressed
	 * and keyReleased, and keyReleased then writes x back.
	 */
	class priceKey_adapter implements KeyListener
	{
		OrderFrame of;
		boolean bAlpha = false;
		String x = "";
		priceKey_adapter(OrderFrame ofo)
		{
			of = ofo;
		}
		public void keyPressed(KeyEvent e)
		{
			
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				// Focus moves to the button first, so the next Enter lands on key_adapter, which
				// turns it into the confirming press.
				of.jbSubmit.requestFocus();
				Submit_actionPerformed();
			}
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				of.dispose();
			}
			else if(e.getKeyCode() == KeyEvent.VK_UP)
			{
				 
				if(jtPrice.getText().equals("") || jtPrice.getText().equals(null))
				{
					// An empty field starts from one tick.
					jtPrice.setText(""+Float.parseFloat(sTickSize));
				}
				else	 
				{					
			
					// Adds one tick as a double and shows the result as float text. For example,
					// 100.05 with tick 0.05 becomes 100.1. A non-numeric tick or price throws
					// here.
					float p = (float)(Double.parseDouble((jtPrice.getText().trim())) + Double.parseDouble(sTickSize));
					System.out.println("p------------>"+p);
							jtPrice.setText(p+"");
				}
			}
			
			else if(e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				 	
				if(jtPrice.getText().equals("") || jtPrice.getText().equals(null))
				{
					jtPrice.setText(""+Float.parseFloat(sTickSize));
				}
				else
				{					
					// Steps down by one tick the same way, for example 100.1 to 100.05, with no
					// lower bound.
					float p =(float) (Double.parseDouble((jtPrice.getText().trim()) )- Double.parseDouble(sTickSize));
					System.out.println("p------------>"+p);
					jtPrice.setText(p+"");
									
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1)
			{
				of.dispose();
				qApp.buyOrderWindow(true);
			}
			else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT|| e.getKeyCode() == KeyEvent.VK_F2)
			{
				of.dispose();
				qApp.sellOrderWindow(true);
			}
			else if(e.getKeyCode()==KeyEvent.VK_K)
			{
				of.dispose();
				qApp.buyOrderWindow(false);
			}
				
			else if(e.getKeyCode()==KeyEvent.VK_L)
			{
				of.dispose();
				qApp.sellOrderWindow(false);	
			}
			else if(e.getKeyCode()==KeyEvent.VK_F3)
			{
				qApp.OrderBookWindow(sExch);	
			}						
			else if(e.getKeyCode()==KeyEvent.VK_F8)
			{

				qApp.tradeBookWindow(sExch);				
			}
			
			else if(((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() !=KeyEvent.VK_PERIOD && e.getKeyCode() != KeyEvent.VK_LEFT)
				|| (e.getKeyCode() < 48 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() !=KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD&& e.getKeyCode() != KeyEvent.VK_LEFT) 
				|| e.getKeyCode() > 105 &&  e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE&& e.getKeyCode() !=KeyEvent.VK_DECIMAL && e.getKeyCode() !=KeyEvent.VK_PERIOD)) 
				{
					if(!bAlpha)
					{
						bAlpha = true;
						x = ((JTextField)e.getComponent()).getText();
				}
			}
		
		}

		/**
		 * Writes the saved text back once per disallowed key and clears the flag for the next one.
		 */
		public void keyReleased(KeyEvent e)
		{
			if(bAlpha)
			{
				((JTextField)e.getComponent()).setText(x);
				bAlpha = false;
			}
		}
		public void keyTyped(KeyEvent e)
		{

		}
	}
	
	
	/**
	 * Quantity field keys. Enter submits; Up and Down step by iLotQty for the lot-traded codes and
	 * by 1 otherwise. Disallowed keys are undone as in priceKey_adapter, and any key pressed with
	 * Shift held also restores the previous text.
	 */
	class totalQtyKey_adapter implements KeyListener
	{
		OrderFrame of;
		String s = "",x = "";
		boolean bAlphaf = false;
		totalQtyKey_adapter(OrderFrame ofo)
		{
			of = ofo;
		}
		public void keyPressed(KeyEvent e)
		{
			
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				of.jbSubmit.requestFocus();
				Submit_actionPerformed();
			}
			else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				of.dispose();
			}
			else if(e.getKeyCode() == KeyEvent.VK_UP)
			{
				
				// Example with a lot of 50: Up turns 100 into 150. The text must be an integer, or
				// parseInt throws inside the handler.
				if(sExch.equals("BFO") ||sExch.equals("MCX") ||sExch.equals("NFO") || sExch.equals("NMCE") || sExch.equals("ICEX"))
				{
					s =""+((Integer.parseInt(jtTotalQty.getText().trim())+ iLotQty));
					System.out.println("s-->"+s);
				}
				else
				{
					s =""+((Integer.parseInt(jtTotalQty.getText().trim())+ 1));  
					System.out.println("s1-->"+s);
				} 
				
				System.out.println("s2-->"+s);
						jtTotalQty.setText(s);
				
			}
			
			else if(e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				s=jtTotalQty.getText().trim();
				 	// Down steps only while the value is above 0. For example, 100 with a lot of
				 	// 50 becomes 50, and 0 stays 0.
				 	if(sExch.equals("BFO") ||sExch.equals("MCX") ||sExch.equals("NFO") || sExch.equals("NMCE") || sExch.equals("ICEX"))
								{
								
									 if(Integer.parseInt(jtTotalQty.getText().trim())>0)
										 s = ""+ (Integer.parseInt(jtTotalQty.getText().trim()) - iLotQty);
								}
								else 
									{
									 if(Integer.parseInt(jtTotalQty.getText().trim())>0)
											 s = ""+ (Integer.parseInt(jtTotalQty.getText().trim()) - 1);
									}
								jtTotalQty.setText(s);
			}
			else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1)
			{
				of.dispose();
				qApp.buyOrderWindow(true);
			}
			else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT|| e.getKeyCode() == KeyEvent.VK_F2)
			{
				of.dispose();
				qApp.sellOrderWindow(true);
			}
			else if(e.getKeyCode()==KeyEvent.VK_K)
			{
				of.dispose();
				qApp.buyOrderWindow(false);
			}
			
			else if(e.getKeyCode()==KeyEvent.VK_L)
			{
				of.dispose();
				qApp.sellOrderWindow(false);	
			}
					else if(e.getKeyCode()==KeyEvent.VK_F3)
					{
						qApp.OrderBookWindow(sExch);	
					}						
					else if(e.getKeyCode()==KeyEvent.VK_F8)
					{

						qApp.tradeBookWindow(sExch);				
					}
						
					else if(((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_LEFT)
										|| (e.getKeyCode() < 48 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE  && e.getKeyCode() != KeyEvent.VK_LEFT) 
										|| (e.getKeyCode() > 105 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE))) 
									{
										
										if(!bAlphaf)
										{
											bAlphaf = true;
											x = ((JTextField)e.getComponent()).getText();
										}
									}
					else if((e.getKeyCode() <= 57 && e.getKeyCode() >= 96 || e.getKeyCode() == KeyEvent.VK_BACK_SPACE ||
										e.getKeyCode() >= 48 || e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() <= 105))
					{	
						    if(e.isShiftDown())
								{
									x = ((JTextField)e.getComponent()).getText();
								}
								else
								bAlphaf=false;	
								
					}
				
					// Shift+Home selects the whole quantity.
					if(e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_HOME)
					{
						jtTotalQty.selectAll();
						bAlphaf=false;
					}

		}
		
		public void keyReleased(KeyEvent e)
		{
			if(bAlphaf)
			{
				((JTextField)e.getComponent()).setText(x);
				bAlphaf = false;
		
			}
			// If Shift is still held on release, the saved text is written back, so shifted keys
			// never change the quantity.
			if(e.isShiftDown())
			{
				((JTextField)e.getComponent()).setText(x);
				bAlphaf = false;
			}

		}
		public void keyTyped(KeyEvent e)
		{

		}
		
	}
	
	/**
	 * Shared by the order-type, validity and product lists and by the disclosed-quantity field. It
	 * handles Escape, the buy and sell shortcuts, Enter to submit, the book windows, and a key
	 * that picks the CNC product.
	 */
	class Qtykey_adapter implements KeyListener
	{
		OrderFrame of;
		boolean bAlpha = false;
		String x = "";
		Qtykey_adapter(OrderFrame ofo)
		{
			of = ofo;
		}
		public void keyPressed(KeyEvent e)
		{
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				of.dispose();
			}
			else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1)
			{
				of.dispose();
				qApp.buyOrderWindow(true);
			}
			else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT|| e.getKeyCode()==KeyEvent.VK_F2)
			{
				of.dispose();
				qApp.sellOrderWindow(true);
			}
			else if(e.getKeyCode()==KeyEvent.VK_ENTER)
			{
				// An open list uses Enter to pick an item, so submitting waits until all three
				// popups are closed.
				if(jcOrderType.isPopupVisible() || jcValidity.isPopupVisible() || jcPCode.isPopupVisible())
				{
				}
				else
				
				{	
					of.jbSubmit.requestFocus();

					Submit_actionPerformed();						
				}
			}
					else if(e.getKeyCode()==KeyEvent.VK_F3)
					{
						qApp.OrderBookWindow(sExch);	
					}						
					else if(e.getKeyCode()==KeyEvent.VK_F8)
					{

						qApp.tradeBookWindow(sExch);				
					}
					
					Toolkit tool = Toolkit.getDefaultToolkit();
					boolean b=false;
					try
					{
						// getLockingKeyState throws UnsupportedOperationException where the
						// platform cannot report Num Lock; that case counts as Num Lock off.
						b=tool.getLockingKeyState(KeyEvent.VK_NUM_LOCK);			     
					}
					catch ( Exception ex )
					{
						 b=false;
					}
					
					// 'C', numpad 3 with Num Lock off, or Page Down selects the CNC product
					if(e.getKeyCode() == KeyEvent.VK_C|| (e.getKeyCode() == KeyEvent.VK_NUMPAD3 && !b) || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
					{
						if(sExch.equals("NSE") || sExch.equals("BSE"))
						{
							jcPCode.setSelectedItem("CNC");
						}
					}
		}
		
		public void keyReleased(KeyEvent e)
		{

		}
		public void keyTyped(KeyEvent e)
		{

		}
		
	}
	
	/**
	 * Trigger field keys, as in priceKey_adapter but without tick stepping. Enter submits unless
	 * the order-type list is open, Home also counts as allowed, and Shift+Home selects the text.
	 */
	class Trigger_adapter implements KeyListener
	{
		OrderFrame of;
		boolean bAlpha = false;
		String x = "";
		Trigger_adapter(OrderFrame ofo)
		{
			of = ofo;
		}
	
		public void keyPressed(KeyEvent e)
		{
			
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				of.dispose();
			}
			else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1)
			{
				of.dispose();
				qApp.buyOrderWindow(true);
			}
			else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT|| e.getKeyCode() == KeyEvent.VK_F2)
			{
				of.dispose();
				qApp.sellOrderWindow(true);
			}
			else if(e.getKeyCode()==KeyEvent.VK_K)
			{
				of.dispose();
				qApp.buyOrderWindow(false);
			}
				
			else if(e.getKeyCode()==KeyEvent.VK_L)
			{
				of.dispose();
				qApp.sellOrderWindow(false);	
			}
			else if(e.getKeyCode()==KeyEvent.VK_ENTER)
			{
				if(jcOrderType.isPopupVisible())
				{
				}
				else
				
				{	
					of.jbSubmit.requestFocus();

					Submit_actionPerformed();						
				}
			}
			else if(e.getKeyCode()==KeyEvent.VK_F3)
			{
				qApp.OrderBookWindow(sExch);	
			}						
			else if(e.getKeyCode()==KeyEvent.VK_F8)
			{

				qApp.tradeBookWindow(sExch);				
			}
			
			else if(((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() !=KeyEvent.VK_PERIOD && e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_HOME)
				|| (e.getKeyCode() < 48 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE  && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD&& e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_HOME) 
				|| (e.getKeyCode() > 105 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD))) 
				{
					if(!bAlpha)
					{
						bAlpha = true;
						x = ((JTextField)e.getComponent()).getText();
					}
				}
			 // Runs whatever the chain above did, so Shift+Home selects the trigger text.
			 if(e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_HOME)
			{
				jtTriggerPrice.selectAll();
			}
		}
		
	public void keyReleased(KeyEvent e)
		{
			if(bAlpha)
			{
				((JTextField)e.getComponent()).setText(x);
				bAlpha = false;
			}
		}
		public void keyTyped(KeyEvent e)
		{

		}
		
	}
	/**
	 * Checks the price text, depending on whether it has a decimal point. With one, the price must
	 * be a tick multiple with at most seven characters before the point and at most two decimals
	 * (except on one exchange code). It must also contain only digits and points, with at most
	 * nine characters on two codes. Without a point, it must be digits only and at most seven
	 * characters. Zero or empty passes only for Market and SL-M; failures leave their message in
	 * validVal.
	 */
	boolean ValidPrice(String num)
	{
		boolean chkForPoint = false;
		for(int i = 0;i<num.length();i++)
		{
			if(num.charAt(i)=='.')
			{
				chkForPoint = true;
				break;
			}
		}
									
			if(chkForPoint)  // price with a decimal point
			{
				if(!validTickSize(num))
				{
					validVal = "Price should be multiple of tick size \t\t("+fTickSize+")";
					return false;
				}
				// An index above 7 means more than seven characters before the point; for example,
				// 12345678.5 fails.
				if(num.indexOf(".")>7)     
				{
					validVal = " Invalid Price";
					return false;
				}
				// The substring from the point includes the point itself, so more than three
				// characters means more than two decimals: 12.345 fails and 12.35 passes.
				if(num.substring(num.indexOf(".")).length()>3 && !sExch.equals("CDS"))
				{
					validVal = "                                                 Invalid Price";
					return false;
				}
				if(!validPriceValue(num))
				{
					validVal ="  Invalid Price value ";
					return false;
				}
				else if(num.length() >9 && (sExch.equals("NSE")  || sExch.equals("BSE")))  
				{
					validVal ="  Invalid Price";
					return false;
				}	
				
				if(num.equals("") || num.equals("0") )
				{
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market") || ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M")  )
					{
						return true;
						}
					else
					{
						validVal =" PRICE can not be 0 ";
						return false;
						}
				}
				
				else if(Float.parseFloat(num) == 0)
				{
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market") || ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M")  )
					{
						return true;
					}
					else
					{
					validVal ="       PRICE can not be 0 ";
					return false;
					}
				}

										
			}
			else // price without a decimal point
			{																			
				if(!validPriceValue(num))
				{
					validVal ="     Invalid Price value ";
					return false;
				}
				else if(num.length() >7)
				{
					validVal ="   Invalid Price";
					return false;
				}
				
				if(num.equals("") || num.equals("0") )
				{
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market") || ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M")    )
					{
						return true;
					}
					else
					{
					validVal ="   PRICE can not be 0 ";
					return false;
					}
					}										
				
				
				else if(Float.parseFloat(num) == 0)
				{
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market") ||((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
					{
						return true;
					}
					else
					{
					validVal ="    PRICE can not be 0 ";
					return false;
					}
				}
			}
	
		
		return true;
	}
	/**
	 * Requests the tick size and its multiplier for this scrip. It sends the segment name mapped
	 * from sExch plus aObj[3] as a serialized Vector, and reads back a Vector whose first two
	 * Strings become sTickSize and sMultiplier. An exchange code outside the mapping sends N/A as
	 * the segment.
	 */
	void GetTickSizeLimit()
	{
		Vector oTosend = new Vector();
		Vector oRes_tick = new Vector();
		
		String sExToSend = "N/A";
		System.out.println("sExch in ValidTickSize--->"+sExch);
		if(sExch.equals("NSE"))
		{
			sExToSend = "nse_cm";
		}
		else if(sExch.equals("BSE"))
		{
			sExToSend = "bse_cm";
		}
		else if(sExch.equals("NFO"))
		{
			sExToSend = "nse_fo";
		}
		else if(sExch.equals("NCDEX"))
		{
			sExToSend = "ncx_fo";
		}
		else if(sExch.equals("MCX"))
		{
			sExToSend = "mcx_fo";
		}
		else if(sExch.equals("CDS"))
		{
			sExToSend = "cde_fo";
		}
		else if(sExch.equals("NMCE"))
		{
			sExToSend = "nmc_fo";
		}
		else if(sExch.equals("ICEX"))
		{
			sExToSend = "icx_fo";
		}
		else if(sExch.equals("BFO"))
		{
			sExToSend = "bse_fo";
		}
		System.out.println("TickSize Getting Exchange-->"+sExToSend+"---TokenNumber----"+aObj[3].toString());
					oTosend.add(sExToSend);
					oTosend.add(aObj[3].toString());
					URLConnection con = null;
				
				try
				{
					// Network and reply errors are printed, and oRes_tick keeps its empty initial
					// vector.
					con = getServletConnectiontoTickSize();
					OutputStream outstream = con.getOutputStream();						
					ObjectOutputStream oos = new ObjectOutputStream(outstream);
					oos.writeObject(oTosend);
					oos.flush();		  				
					oos.close();		
					InputStream instr = con.getInputStream();						
					ObjectInputStream inputFromServlet = openServletReply(instr);
					oRes_tick = (Vector)inputFromServlet.readObject();
					inputFromServlet.close();
					instr.close();		
								
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				// Element 0 is the tick size and element 1 the decimal exponent that validTickSize
				// uses to scale prices.
				sTickSize = (String)oRes_tick.get(0);
				sMultiplier = (String)oRes_tick.get(1);
				System.out.println("sTickSize---------->"+sTickSize);
				System.out.println("sMultiplier------->"+sMultiplier);
		
	}
	/**
	 * Checks that a price is a whole number of ticks. Both values are scaled by 10 to the power
	 * sMultiplier, the scaled price is rounded to two decimals through DecimalFormat to drop
	 * binary noise, and the remainder is tested. With tick 0.05 and multiplier 2 the tick becomes
	 * 5: price 101.15 becomes 10115 with remainder 0 and passes, while 101.12 becomes 10112 with
	 * remainder 2 and fails.
	 */
	boolean validTickSize(String inString)
	{
		
		fTickSize = Double.parseDouble(sTickSize);						
		System.out.println("Tick size from Servlet -->    "+sTickSize+"After multiplying by iMultiplier-->"+fTickSize);
		double d_priceTick2 = fTickSize * Math.pow(10, Double.parseDouble(sMultiplier.trim()));

		
		double fprice = Double.parseDouble(inString) * Math.pow(10, Double.parseDouble(sMultiplier.trim())); 
		
		
		System.out.println("fprice--->     " +fprice+"d_priceTick2-->"+d_priceTick2);
		// Rounding to two places turns a product such as 10114.999999 back into 10115 before the
		// remainder test.
		NumberFormat formatter = new DecimalFormat("#.00"); 
		String sFormattedPrice = formatter.format(fprice);
		
		fprice = Double.parseDouble(sFormattedPrice);
		
		System.out.println("fprice after formatting-------->"+fprice);
		
		if(fprice % d_priceTick2 != 0  )
			return false;
		else
		return true;
			
	}
	/**
	 * Accepts only the characters 0 to 9 and the decimal point. An empty string passes, so each
	 * caller's own zero or empty check decides that case.
	 */
	boolean validPriceValue(String inputStr)
	{
		
		for(int i = 0; i < inputStr.length(); i++)
		{
			char oneChar = inputStr.charAt(i);
			char comp = new String("0").charAt(0);
			char comp1 = new String("9").charAt(0);
			char comp2 = new String(".").charAt(0);
			if(  !(oneChar >= comp && oneChar <= comp1 || oneChar == comp2))
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Rejects IOC for an SL-L order, then applies the GTD and GTDys date rules; validVal holds the
	 * reason on failure.
	 */
	boolean ValidValidity(String Val)
	{
		if(Val.trim().equals("IOC") && jcOrderType.getSelectedItem().toString().trim().equals("SL-L"))
		{
			validVal = "                           Validity can't be IOC for Stop Loss order  ";
			return false;
		}
		// GTD and GTDys dates are checked here too, which puts the date in sGTD_toSend.
		return valid_Validity();
	}
	
	/**
	 * Looks up the scrip in qApp.oScripMap by aObj[13] to get its board lot before checking the
	 * quantity text. After the lot rule, the quantity must be non-zero, at most nine characters
	 * and digits only.
	 */
	boolean ValidQty(String num)
	{
		System.out.println("num----------->"+num);
		CScripInfo cScrip=(CScripInfo)qApp.oScripMap.get((String)aObj[13]);
		
		// The board-lot rule applies only to these exchanges: a quantity above the lot must be a
		// whole multiple of it, and one below it is rejected. Example: lot 50 accepts 50 and 150
		// and rejects 120 and 25. Empty or non-numeric input skips this for the checks below.
		if((sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("NMCE") || sExch.equals("NSE")) && num.matches("[0-9]{1,9}"))
		{
			if(Integer.parseInt(num) > cScrip.iBoardLotQty)
			{
				if(Integer.parseInt(num) % cScrip.iBoardLotQty !=0)
				{
					validVal = "Quantity should be multiple of BoardLotQuantity "+cScrip.iBoardLotQty;
					
					return false;
				}
			}
			else if(Integer.parseInt(num) < cScrip.iBoardLotQty)
			{
				validVal = "          Quantity cannot be less than BoardLotQuantity";
				
				return false;
			}
		}
		// The lot rule runs first, so for the lot-checked codes 0 is rejected as below the lot
		// before this zero check is reached.
		if(num.equals("") || num.equals("0") )
		{
			validVal ="                                         Quantity can not be 0 ";
			return false;
		}
		else if(num.length()>9)
		{
			validVal = "                                          Invalid Quantity";
			return false;
		}
		else if(!validNum(num))
		{
				validVal ="                                          Invalid  Quantity  ";
				return false;
		}
		
		
		return true;
	}
	class CalKey_adapter implements KeyListener
	{
		ModifyOrderFrame of;
		CalKey_adapter(OrderFrame orderFrame)
		{
		}
		public void keyPressed(KeyEvent e)
		{

			if(e.getKeyCode()==KeyEvent.VK_ENTER)
			{
				jbCalendar_actionPerformed();
			}
		}
		public void keyTyped(KeyEvent e)
		{

		}
		public void keyReleased(KeyEvent e)
		{
			
		}
	}
	
	/**
	 * Digits only; an empty string passes, so callers check for emptiness before calling it.
	 */
	boolean validNum(String inputStr)
	{
		for(int i = 0; i < inputStr.length(); i++)
		{
			char oneChar = inputStr.charAt(i);
			char comp = new String("0").charAt(0);
			char comp1 = new String("9").charAt(0);
			if( oneChar < comp || oneChar > comp1  )
			{
				return false;
			}
			
		}
		return true;
	}
	/**
	 * Disclosed quantity must be digits only, no more than the total quantity, and at least 10
	 * percent of it. With a total of 1000, 100 and 1000 pass, while 99 and 1001 fail.
	 */
	boolean ValidDiscQty(String num)
	{
		
		if(!validNum(num))
		{
			validVal = "                                          Invalid Disc Quantity  ";
			return false;
		}
		else if(Integer.parseInt(num) > Integer.parseInt(jtTotalQty.getText().trim()))
		{
			validVal = "                                      Disc Qty should be lesser than Qty ";
			return false;
		}
		else if(Double.parseDouble(num) < Double.parseDouble(jtTotalQty.getText().trim())* 0.1)
		{
			validVal = "                         Disclosed Qty must be more than 10% of Ordered Qty ";
			return false;
		}
	
		return true; 
	}
	
	/**
	 * The trigger text must be digits and points, non-zero, and at most seven characters. Except
	 * for SL-M, whose price is 0, a buy trigger may not exceed the price and a sell trigger may
	 * not be below it. Example: a buy at price 100 rejects trigger 101 and accepts 100 or 99.5.
	 */
	boolean ValidTrigPrice(String num)
	{
		String buysell = "";
		
		if(sBuySell.equals("3"))
			buysell = "Buy";
		else if (sBuySell.equals("4"))
			buysell = "Sell";
		
		if(!validPriceValue(num)) {
			validVal = "                                          Invalid Trigger Price value ";
			return false;
		}
		else if(num.equals("") || num.equals("0") ) 
		{
			validVal ="                                            Invalid Trigger Price ";
			return false;
		}
		
			else if(num.indexOf(".") > 7) {
			validVal = "                                             Invalid Trigger Price";
			return false;
		}
		
		else if(num.length() > 7) {
			validVal = "                                             Invalid Trigger Price";
			return false;
		}
		
		else if(Float.parseFloat(num) == 0)
		{
			validVal = "                                           Trigger Price can not be 0 ";
			return false;
		}
		else if( !jcOrderType.getSelectedItem().toString().trim().equals("SL-M") && buysell.equals("Buy") && (Float.parseFloat(num) > Float.parseFloat(jtPrice.getText().trim())))
		{
			validVal ="                            Trigger Price should be lesser than Price ";
			return false;
		}
		else if( !jcOrderType.getSelectedItem().toString().trim().equals("SL-M") && buysell.equals("Sell") && (Float.parseFloat(num) < Float.parseFloat(jtPrice.getText().trim())))
		{
			validVal ="                            Trigger Price should be more than Price ";
			return false;
		}
		else
						
		return true;
	}
	
	/**
	 * Shows the transaction-password dialog only while qApp.bFirstTransaction is set; exceptions
	 * are ignored, and callers read that flag afterwards to decide whether to continue.
	 */
	public void ConfirmTransctionCode()
	{
		try
		{
			if(qApp.bFirstTransaction)
			{
				passwordDialog pwDialog = new passwordDialog(this);
				pwDialog.setVisible(true);
			}
		}
		catch(Exception e)
		{
		
		}
	}
	
	/**
	 * Requests the price band for this scrip from a second servlet, using the same segment mapping
	 * and aObj[3]. Elements 1 and 2 of the reply Vector go into lowPriceRange and highPriceRange;
	 * element 0 is not read. Any failure is swallowed, and both fields stay null.
	 */
	public void GetTickSize()
		{
			try
			{
				URLConnection con = null;
				con = getServletConnectiontoCktLimit();
				
				Vector vOutToServlet = new Vector();
				
				String sExc = null;
						
					if(sExch.equals("NSE"))
					{
						sExc = "nse_cm";
					}
					else if(sExch.equals("BSE"))
					{
						sExc = "bse_cm";
					}
					else if(sExch.equals("NFO"))
					{
						sExc = "nse_fo";
					}
					else if(sExch.equals("NCDEX"))
					{
						sExc = "ncx_fo";
					}
					else if(sExch.equals("MCX"))
					{
						sExc = "mcx_fo";
					}
					else if(sExch.equals("CDS"))
					{
						sExc = "cde_fo";
					}
					else if(sExch.equals("NMCE"))
					{
						sExc = "nmc_fo";
					}
					else if(sExch.equals("ICEX"))
					{
						sExc = "icx_fo";
					}
					else if(sExch.equals("BFO"))
					{
						sExc = "bse_fo";
					}
					
				// An exchange code outside the mapping sends null as the segment name.
				vOutToServlet.add(sExc);
				vOutToServlet.add(aObj[3]);
				
				OutputStream outstream = con.getOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(outstream);
				
				oos.writeObject(vOutToServlet);
				oos.flush();
				oos.close();
				
				/***** reading response from Servlet *****/
				
				InputStream instr = con.getInputStream();
				ObjectInputStream inputFromServlet = openServletReply(instr);
				Vector vResult = (Vector) inputFromServlet.readObject();
				inputFromServlet.close();
				instr.close();
				
				lowPriceRange = (String)vResult.elementAt(1);
				highPriceRange = (String)vResult.elementAt(2);
				
			}
			catch(Exception e)
			{
				
			} 
			
			
		}
		
		/**
		 * Wraps a servlet reply stream so that only plain value classes can be deserialized:
		 * String, Vector, Object[] (Vector stores its elements in one), Number and its boxed
		 * subclasses, and Boolean. Number is listed because resolving Integer, Long, Double or
		 * Float also resolves their superclass descriptor. Any other class makes readObject throw
		 * InvalidClassException, which each caller's catch handles.
		 */
		private ObjectInputStream openServletReply(InputStream in) throws IOException
	{
		return new ObjectInputStream(in)
		{
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				if(name.equals("java.lang.String") || name.equals("java.util.Vector") || name.equals("[Ljava.lang.Object;")
					|| name.equals("java.lang.Number") || name.equals("java.lang.Integer") || name.equals("java.lang.Long")
					|| name.equals("java.lang.Double") || name.equals("java.lang.Float") || name.equals("java.lang.Boolean"))
				{
					return super.resolveClass(desc);
				}
				throw new InvalidClassException(name, "Unexpected class in servlet reply");
			}
		};
	}
		
		/**
		 * Connection to the tick-size servlet, built like getServletConnection and returning null
		 * on failure.
		 */
		private URLConnection getServletConnectiontoTickSize() throws  MalformedURLException, IOException
	{
		
		URLConnection con = null;
		try
		{
			URL urlServlet = null;
		  	URL ul=new URL(qApp.sServletPath);
			
			urlServlet = new URL(ul, "NESTGetTickSizeIntermediet");

			con = urlServlet.openConnection();
			
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}
		catch(Exception e)
		{
			System.out.println("Exception in getServletConnection---> TickSizeIntermediet() : "+e.toString());  
		}
		return con;
	
	}
		
		/**
		 * Connection to the price-band servlet used by GetTickSize, built the same way and
		 * returning null on failure.
		 */
		private URLConnection getServletConnectiontoCktLimit() throws  MalformedURLException, IOException
	{
		
		URLConnection con = null;
		try
		{
			URL urlServlet = null;
		  	URL ul=new URL(qApp.sServletPath);
			
			urlServlet = new URL(ul, "NESTGetMrvTickCktLimit");

			con = urlServlet.openConnection();
			
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}
		catch(Exception e)
		{
			System.out.println("Exception in getServletConnection() : "+e);  
		}
		return con;
	
	}
	
	class Dispose
	{
		OrderFrame adaptee;
		Dispose(OrderFrame ada)
		{
			adaptee = ada;
			adaptee.setState(JFrame.ICONIFIED);
			adaptee.dispose();
		}
	}
	/**
	 * Fixed Tab cycle: order type, quantity, price, disclosed quantity, validity, product,
	 * trigger, submit, market depth, then back to order type. Fields are skipped where the code
	 * tests isEnabled, and some exchange codes go from price straight to validity. A component not
	 * named here, such as the GTD field, leads to the quantity field in both directions.
	 */
	public class MyOwnFocusTraversalPolicy extends FocusTraversalPolicy {

	 /**
	  * Compute what's next
	  *
	  */
	   public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
		   // With price disabled, as for Market and SL-M, Tab from quantity moves to disclosed
		   // quantity, or to validity if that is disabled too.
		   if (aComponent.equals(jtTotalQty))
		   {
			   
			   if(jtPrice.isEnabled())
			   {

				   
			   	return jtPrice;
			   }
			   else 
			   {
				   if(jtDiscQty.isEnabled())
				   {
					   
					   return jtDiscQty;
				   }
				   else
				   {
					   
					   return jcValidity;
				   }
	          }
		   }
		   else if(aComponent.equals(jtPrice))
		   {
			   
			   	// These codes go from price straight to validity and skip disclosed quantity.
			   	if(sExch.equals("BFO") ||sExch.equals("MCX") ||sExch.equals("NFO") || sExch.equals("NCDEX") ||sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX"))
				{
					   
					return jcValidity;
				}
				else 
				{
					   
					return jtDiscQty; 
				}

		   }

		   else if(aComponent.equals(jcOrderType))
		   {
			   
			   return jtTotalQty;
		   }
		   
		   else if(aComponent.equals(jtDiscQty))
		   {
			   
			   return jcValidity;
		   }
		   else if(aComponent.equals(jtTriggerPrice))
		   {
			   
			   return jbSubmit;
		   }
		   else if(aComponent.equals(jcValidity))
		   {		
			   
			   return jcPCode;
		   } 
		   else if(aComponent.equals(jcPCode))
		   {	
			   // The trigger is visited only for stop-loss types, the only ones that enable it.
			   if(jtTriggerPrice.isEnabled())
			   {
					
				   return jtTriggerPrice;
			   }
	           else
	           {
					   
	           	return jbSubmit;
	           }
		   }
		   else if(aComponent.equals(jbSubmit))
		   {
			   // Tabbing away from a pending Confirm resets it, just like the button's focusLost
			   // handler.
			   if(jbSubmit.getText().equals("Confirm"))
			   		jbSubmit.setText("SUBMIT");
			   
			   return jbMrktDepth;
		   }
		   else if(aComponent.equals(jbMrktDepth))
		   {
			
			   return jcOrderType;
		   }
		   else
		   {
			   
			   return jtTotalQty;
		   }
		}

	 /**
	  * Compute what's before
	  */
	  public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
		   if (aComponent.equals(jtTotalQty))
		   {
			   
			   return jcOrderType;
		   }
		   else if(aComponent.equals(jtPrice))
		   {
			   
			   return jtTotalQty;
		   }
		   else if(aComponent.equals(jcOrderType))
		   {
			   
			   return jbMrktDepth;
		   }
		   else if(aComponent.equals(jtDiscQty))
		   {
			   if(jtPrice.isEnabled())
			   {
			   	
				   return jtPrice; 
			   }
			   else
			   {
				   return jtTotalQty;
			   }
		   }
		   else if(aComponent.equals(jtTriggerPrice))
		   {
			   
			   return jcPCode;
		   }
		   else if(aComponent.equals(jcValidity))
		   {
			    // Mirrors the forward rule: for these codes, Shift+Tab from validity returns to
			    // price, or to quantity if price is disabled.
			    if(sExch.equals("BFO") ||sExch.equals("MCX") ||sExch.equals("NFO") || sExch.equals("NCDEX") ||sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX"))
				{
					if(jtPrice.isEnabled())
					{
						   
						return jtPrice; 
					}
					else
					{
						return jtTotalQty;
					}
				}
				else 
				{
					   
					return jtDiscQty; 
				}
		   }
		   else if(aComponent.equals(jbSubmit))
		   {
			   if(jbSubmit.getText().equals("Confirm"))
			   		jbSubmit.setText("SUBMIT");
			   
			   if(jtTriggerPrice.isEnabled())
				   return jtTriggerPrice;
			   else
				   return jcPCode;
		   }
		   else if(aComponent.equals(jcPCode))
		   {
				   
			   return jcValidity;
		   }
		   else if(aComponent.equals(jbMrktDepth))
		   {
		   
		     return jbSubmit;
		   }

		   else
		   {
		   
			   return jtTotalQty;

		   }
		   
		}

	 /**
	  * Return default component to focus
	  * (shall be the same as getInitialComponent() ).
	  */
	  public Component getDefaultComponent(Container focusCycleRoot) {
		   
		   // Quantity receives focus first, matching the requestFocusInWindow calls during setup.
		   return jtTotalQty;
		}

	 /**
	  * Return last component in the traversal cycle
	  */
	   public Component getLastComponent(Container focusCycleRoot) {
		   
		   return jbSubmit;
		}

		/**
		 * Return first component in the traversal cycle
		 */
		   public Component getFirstComponent(Container focusCycleRoot) {
			   
			   return jtTotalQty;
			}
	  }
}
