/*
 * A Swing window for editing an existing order. The constructor receives the order as a positional
 * Vector together with its OrderBookWindow. jbInit then lays out a caption row and an input row
 * for the order's exchange, sets up the date limits, fetches the tick size from a servlet, fills
 * the inputs from the Vector and attaches the listeners. Submitting takes two presses: SUBMIT runs
 * the validators and builds oSubmit, then relabels the button Confirm, and Confirm serializes
 * oSubmit to a servlet and shows the text reply. Leaving the button resets it to SUBMIT, so any
 * later edit must be validated again. Validators report failure through the shared validVal field,
 * and the key adapters filter keystrokes, step values with the arrow keys and map shortcuts to
 * other windows of qApp.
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
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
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
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/**
 * The window keeps all of its state in package-private fields. The inner key adapters and the
 * focus policy read those fields directly, so renaming a field also touches those classes.
 */
public class ModifyOrderFrame extends JFrame implements Serializable
{
	Dimension screenSize;
	Dimension frameSize;
	Vector oOrderType=new Vector();
	Vector oTradeDel=new Vector();
	/**
	 * oValidity collects the validity codes that setValues offers for the order's exchange, before
	 * they are copied into jcValidity.
	 */
	Vector oValidity=new Vector();
	/**
	 * oOrdTyp holds the display names that addOrderType derives from qApp.oOrderType. It is
	 * appended to and never cleared, so a second call would list each type twice.
	 */
	Vector oOrdTyp = new Vector();
	/**
	 * oSubmit is rebuilt on every SUBMIT press and is what put_Order serializes after Confirm. Its
	 * element order is positional and is set in Submit_actionPerformed.
	 */
	Vector oSubmit;
	/**
	 * Every date check uses this zone except cExpiry, which GetExpirydate builds in the default
	 * zone.
	 */
	TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
	/**
	 * cModifyLimit is the latest GTD date accepted for a modify. getModifyLimit may replace it
	 * with the cExpiry object itself rather than a copy.
	 */
	Calendar cModifyLimit;
	/**
	 * cToday is captured once in jbInit. valid_Validity compares against that instant, so the
	 * baseline is the frame's opening time, not the time of submit.
	 */
	Calendar cToday ;
	/**
	 * cToday1 is a second Calendar for the same moment and is the one handed to the calendar
	 * dialog, so that dialog never receives cToday.
	 */
	Calendar cToday1;
	/**
	 * cExpiry is set only for the exchange codes jbInit tests before calling GetExpirydate; for
	 * any other code it stays null.
	 */
	Calendar cExpiry;
	/**
	 * cSevenDays is the opening time plus eight days. The seven-day GTD limit is a strict before
	 * test against it.
	 */
	Calendar cSevenDays;
	NESTCalendar nCal1;
	
	JLabel jlOrderType=new JLabel(" OrderType ");
	JLabel jlScripName=new JLabel(" ScripName ");
	JLabel jlTotalQty=new JLabel(" TotalQty ");
	JLabel jlPrice=new JLabel(" Price ");
	JLabel jlDiscQty=new JLabel(" DiscQty ");
	JLabel jlValidity=new JLabel(" Validity ");
	JLabel jlPCode=new JLabel(" PCode ");
	JLabel jlTriggerPrice=new JLabel(" Trigger ");
	JLabel jlValidtill=new JLabel("  Days/Date  ");

	JComboBox jcOrderType=new JComboBox();
	JComboBox jcValidity=new JComboBox();
	JComboBox jcPCode=new JComboBox();

	JTextField jtScripName=new JTextField( 9 );
	JTextField jtTotalQty=new JTextField( 5 );
	JTextField jtPrice=new JTextField( 6 );
	JTextField jtDiscQty=new JTextField( 5 );
	JTextField jtTriggerPrice=new JTextField(5);
	JTextField jtGTD=new JTextField();

	JButton jbMrktDepth=new JButton("MkDpt");
	JButton jbSubmit=new JButton("SUBMIT");
	JButton  jbCalendar=new JButton();
		
	GridLayout gridLayout=new GridLayout(2,1);
	FlowLayout flowLayout=new FlowLayout( FlowLayout.LEFT);
	JPanel centerPanel=new JPanel();
	JPanel jp1=new JPanel();
	JPanel jp2=new JPanel();

	Color cButtonSell = new Color(248, 185, 182);
	Color cButtonFore = Color.WHITE;
	Color cButtonBuy = new Color( 231, 231, 254);
	Color cBackground;

	/**
	 * sType holds oData index 3. It is compared with BUY and SELL for the colors and the
	 * market-order price, and it is sent as the order side.
	 */
	String sType;
	String sTouchlineInfo=null;
	String sValidationRule="1";
	/**
	 * ValidTrigPrice compares sBuySell with "3" and "4" to choose the trigger-versus-price
	 * direction; any other value skips that comparison.
	 */
	String sBuySell="";
	String sValid="";
	/**
	 * iDecPrecesion and fTickSize come from the tick-size reply in GetTickSize. validTickSize
	 * scales both by ten to the power iDecPrecesion before comparing.
	 */
	int iDecPrecesion=0;
	public QuoteApplet qApp;
	/**
	 * bOrderType selects the servlet in put_Order: true uses getServletConnection, false uses the
	 * AMO connection.
	 */
	boolean bOrderType;
	warningDialog warning;
	String sExch;String sOrdType;
	/**
	 * validVal is the single message slot every validator writes before returning false. The
	 * caller then shows it in a warningDialog.
	 */
	String validVal;
	/**
	 * iLotQty is the step the quantity arrow keys use for the derivative exchange codes; it starts
	 * at 0.
	 */
	int iLotQty = 0;
	double fTickSize = 0.0;
	boolean bReturn;
	/**
	 * sGTD_toSend is the dd-MM-yyyy date placed last in oSubmit. Only valid_Validity writes it,
	 * and only for GTD and GTDys.
	 */
	String sGTD_toSend="";

	/**
	 * oData is the order as a positional Vector, with dates in dd-MM-yyyy. Index 0 heads the title
	 * and oSubmit, 1 is the value shown as scrip name, 2 the exchange code, 3 BUY or SELL, 4 the
	 * order type, 5 quantity, 6 price, 7 disclosed quantity, 8 product code and 9 trigger price.
	 * Index 11 is validity, 12 and 13 are forwarded to the server (13 is also tested for GTD), 14
	 * is the token for the tick size, 16 the expiry, 17 the base date of the modify limit and 18
	 * the current GTD date.
	 */
	Vector oData=null;
	/**
	 * orderWindow is passed to warningDialog for replies that do not start with API in put_Order.
	 */
	OrderBookWindow orderWindow;

	

	/**
	 * Keeps the order Vector and its window, takes qApp from that window and builds the frame.
	 * oVec must not be null, because its size is printed before the try block.
	 */
	public  ModifyOrderFrame( OrderBookWindow oWindow,Vector oVec,boolean bOrdert )
	{
		oData= oVec;
		System.out.println("modify-->frm orderframe--"+oData.size());
		orderWindow = oWindow;
		qApp=oWindow.qaa;
		bOrderType = bOrdert;

		
		try
		{
			// Any exception from jbInit, such as a failed tick-size request, lands in the empty
			// catch below, and the frame is then never made visible.
			jbInit();
			
			Toolkit tKit = Toolkit.getDefaultToolkit();	
			screenSize = tKit.getScreenSize();
			// frameSize reflects the setSize done in window_Setup, so this must follow jbInit.
			frameSize = this.getSize();		 
			// Places the frame left of and below the screen centre. With a 1366x768 screen and a
			// 680x120 frame, x = 686/2 - 125 = 218 and y = 648/2 + 292 = 616.
			setLocation((screenSize.width - frameSize.width)/2-125,(screenSize.height - frameSize.height)/2+292);
			this.setVisible(true);

		}
		catch(Exception ex){}
	}
	/**
	 * Builds the window in a fixed order: read the exchange, side and order type from oData, lay
	 * out the rows, set up the dates, fetch the tick size and fill the values. Only after that
	 * does it attach the listeners that react to item changes.
	 */
	void jbInit()
	{
		System.out.println("in modifyOrderFrame2");
			this.setResizable(false);
			this.getContentPane().add(this.centerPanel);
			centerPanel.setLayout(gridLayout);
			// sExch must be set before window_Setup, which chooses the layout by it, and before
			// every exchange test below.
			sExch  =(String)oData.get(2);//MarketType
			sType =(String)oData.get(3);
			sOrdType =(String)oData.get(4);
			Font fButton= new Font("Verdana",Font.BOLD,11);
			SoftBevelBorder sbb=new SoftBevelBorder( SoftBevelBorder.RAISED);
			
			jbSubmit.setFont(fButton);
			jbSubmit.setBorder(sbb);
			jbMrktDepth.setFont(fButton);
			jbMrktDepth.setBorder(sbb);

			window_Setup();
		
			jbCalendar.setFont(fButton);
			jbCalendar.setBorder(sbb);

			jbCalendar.setPreferredSize(new Dimension(25,25));

			jbCalendar.setText("C");
			// The GTD date field and calendar button start disabled. jcValidity_ActionPerformed
			// enables them when GTD or GTDys is chosen.
			jtGTD.setEnabled(false);
			jbCalendar.setEnabled(false);
			 // The custom policy fixes the Tab and Shift+Tab order and resets the Confirm step
			 // when focus leaves jbSubmit.
			 MyOwnFocusTraversalPolicy newPolicy = new MyOwnFocusTraversalPolicy();
		        this.setFocusTraversalPolicy(newPolicy);

			jcValidity.setPopupVisible(false);
			jcPCode.setPopupVisible(false);
		
			jcOrderType.requestFocusInWindow();
		
			// The price field is still empty here because setValues fills it later. Selected text
			// in it is drawn gray.
			jtPrice.select(0,jtPrice.getText().trim().length());
			jtPrice.setSelectedTextColor(Color.GRAY);

			jbMrktDepth.addKeyListener(new keyMrkt_adapter(this));
			jbSubmit.addKeyListener(new key_adapter(this));
			jtTotalQty.addKeyListener(new totalQtyKey_adapter(this));
			jcOrderType.addKeyListener(new Qtykey_adapter(this));
			jtPrice.addKeyListener(new priceKey_adapter(this));
			jbCalendar.addKeyListener(new CalKey_adapter(this));
			
			try
			{
				// Expiry is read from oData index 16 only for these codes. A parse failure is
				// swallowed and cExpiry stays null.
				if(sExch.equals("NCDEX")|| sExch.equals("MCX")|| sExch.equals("ICEX"))
				{
				cExpiry = GetExpirydate();
				}
			}
			catch(Exception eError){}
		
			cSevenDays = Calendar.getInstance(tz);
			// This Calendar is built before any GTD date under test. A date exactly seven days
			// away therefore passes before(cSevenDays), while one eight days away, built later on
			// the same day, does not.
			cSevenDays.add(Calendar.DATE,8);
		
 			cToday = Calendar.getInstance(tz);
			

			cToday1 = Calendar.getInstance(tz);

			
			// cModifyLimit must exist before getModifyLimit runs, because that method calls set on
			// it in its GTD branch.
			cModifyLimit = Calendar.getInstance(tz);

			try
			{
				// Runs after cExpiry is set, since getModifyLimit caps to cExpiry or copies it.
				if(sExch.equals("NCDEX")| sExch.equals("MCX")| sExch.equals("ICEX"))
				{
				getModifyLimit();
				}
			}
			catch(Exception eError){}
			
			
			// The tick size must be known before any price validation or arrow-key step. If the
			// request fails this call throws, and jbInit stops here.
			GetTickSize();
			
			
			// Each focus handler selects the whole field so that typing replaces the value.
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
					jtPrice_focusGained2(fe);
				}
			});
			jtDiscQty.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent fe)
				{
					jtDiscQty_focusGained(fe);
				}
			});
			jtTriggerPrice.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent fe)
				{
					jtTriggerPrice_focusGained(fe);
				}
			});

			// Qtykey_adapter is shared by the validity and product combos and the
			// disclosed-quantity field, which gives them Enter-to-validate and the common
			// shortcuts.
			jtTriggerPrice.addKeyListener(new Trigger_adapter(this));
			jcValidity.addKeyListener(new Qtykey_adapter(this));
			jcPCode.addKeyListener(new Qtykey_adapter(this));
			jtDiscQty.addKeyListener(new Qtykey_adapter(this));

			
			jbSubmit.setPreferredSize(new Dimension(60,25));
			jbMrktDepth.setPreferredSize(new Dimension(60,25));
			jtGTD.setPreferredSize(new Dimension(80,25));
			jbSubmit.setFocusPainted(true);
			jbMrktDepth.setFocusPainted(true);

			System.out.println("Going to Call Set Values");
		
			try
			{
				// setValues runs before the validity and order-type action listeners below are
				// added. Selecting the order's own validity and type there therefore triggers
				// neither handler, and setValues sets the field states itself.
				setValues();
			}
			catch(Exception ex)
			{
				System.out.println("ModifyOrderFrame::setValues::Error::"+ex );
				ex.printStackTrace();
			}		
			jbCalendar.addActionListener( new ActionListener()
			{
				public void actionPerformed(ActionEvent ex)
				{
					jbCalendar_actionPerformed();
				}
			});

			jcValidity.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ex)
				{
					//Validity Item Changed..
			  		jcValidity_ActionPerformed();
				}
			});
			// Losing focus drops the button back to SUBMIT, so any edit made after a validation
			// needs a fresh SUBMIT before Confirm.
			jbSubmit.addFocusListener ( new FocusListener()
			{

				public void focusGained(FocusEvent fe) 
				{
				}

				public void focusLost(FocusEvent fe) 
				{
					jbSubmit.setText("SUBMIT");
				}
				
			});
		
			jcOrderType.addActionListener(new ActionListener()
			{

				
				public void actionPerformed(ActionEvent e) 
				{
					DecimalFormat df = new DecimalFormat("0.00");
					// Market clears and locks the trigger and locks the price. For BSE the price
					// becomes oData index 6, the price the order had when the frame opened, scaled
					// by 1.05 on BUY and 0.95 otherwise. For example, 200 becomes 210.00 or
					// 190.00; every other exchange gets 0.
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market") )
					{
						jtTriggerPrice.setText("");
						jtTriggerPrice.setEnabled(false);
						jtTriggerPrice.setEditable(false);
						jtPrice.setText("0");
						jtPrice.setEnabled(false);
						
						if(sExch.equals("BSE"))
						{
							String sPrc = "";
							if(sType.equals("BUY"))
							{
								// 5% above the order price
								sPrc = df.format(((Double.parseDouble(((String)oData.get(6)))) * (1.05)))+"";
							}
							else
							{
								// 5% below the order price
								sPrc = df.format(((Double.parseDouble(((String)oData.get(6)))) * (0.95)))+"";
							}
							jtPrice.setText(sPrc);
						}
						else
						{
							jtPrice.setText("0");
						}
						jtPrice.setEnabled(false);
					 }
			    	 else if(((String)jcOrderType.getSelectedItem()).trim().equalsIgnoreCase("LIMIT"))
					 {
						 // Limit is matched ignoring case because addOrderType produces "Limit".
						 // The trigger is cleared and locked, and the price unlocked.
						 jtTriggerPrice.setText("");
						 jtTriggerPrice.setEnabled(false);
						 jtTriggerPrice.setEditable(false);
					 	jtPrice.setEnabled(true);
				 	 }
				 	 else if(((String)jcOrderType.getSelectedItem()).trim().equals("SL-L"))
					 {
						// SL-L opens both the trigger and the price, and the trigger keeps
						// whatever text it had.
						jtTriggerPrice.setEnabled(true);
						jtTriggerPrice.setEditable(true);
					 	jtPrice.setEnabled(true);
					 	
				 	 }
				  	 else if(((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
					 {
						// SL-M opens the trigger but forces the price to 0 and locks it.
						jtTriggerPrice.setEnabled(true);
						jtTriggerPrice.setEditable(true);
					 	jtPrice.setText("0");
					 	jtPrice.setEnabled(false);
					  }
				 }
				}
			);

			jcValidity.setBackground(Color.WHITE);
			jcPCode.setBackground(Color.WHITE);
			jtScripName.setEditable(false);
			
 			centerPanel.add(jp1);
			centerPanel.add(jp2);
			centerPanel.setBorder(BorderFactory.createEtchedBorder());
			// cBackground was chosen in setValues, which has already run, so these calls use the
			// BUY or SELL color. For any other sType it is null.
			centerPanel.setBackground(cBackground);
			jp1.setBackground(cBackground);
			jp2.setBackground(cBackground);

			// The button label is the state: SUBMIT validates and builds oSubmit, while Confirm
			// sends it.
			jbSubmit.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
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



	/**
	 * Checks the GTD date or day count for the chosen validity and on success stores the date to
	 * send in sGTD_toSend; any other validity passes without touching it. A failure sets validVal
	 * and clears jtGTD.
	 */
	boolean valid_Validity()
	{
		if(jcValidity.getSelectedItem().toString().equals("GTD"))
		{
			String sGTD_full =jtGTD.getText().toString().trim();
			if(sGTD_full.equals(""))
			{
				// Show Please select Date;
				validVal="please select Valid Date";
				return false;
			}
			Calendar cGTd = Calendar.getInstance(tz);
			String DATE_FORMAT = "dd-MM-yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			// The text is read by position as dd-MM-yyyy: characters 0-1 are the day, 3-4 the
			// month and 6-9 the year. The month is reduced by one for Calendar's zero-based
			// months, and the time of day stays that of this call.
			cGTd.set(Integer.parseInt(sGTD_full.substring(6,10)),Integer.parseInt(sGTD_full.substring(3,5))-1,Integer.parseInt(sGTD_full.substring(0,2)));

			// These two codes add the seven-day window and the modify limit. cGTd carries a later
			// time than cToday, so after(cToday) alone would accept today's date; the
			// formatted-date comparison rejects it. The same formatted comparison accepts the
			// expiry day even when its time makes before fail, and equals on Calendar compares
			// instants too.
			if((sExch.equals("NCDEX") || sExch.equals("ICEX")))
			{
				if(cGTd.after(cToday) && (cGTd.before(cExpiry) || sdf.format(cGTd.getTime()).equals(sdf.format(cExpiry.getTime())))  && (cGTd.before(cSevenDays)) 
				  && ((cGTd.before(cModifyLimit)) || cGTd.equals(cModifyLimit))
				  && !(sdf.format(cGTd.getTime()).equals(sdf.format(cToday.getTime()))))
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
				// For the other codes the date must be after today, not today, and on or before
				// expiry.
				if(cGTd.after(cToday) && (cGTd.before(cExpiry) || sdf.format(cGTd.getTime()).equals(sdf.format(cExpiry.getTime())))   
				  && !(sdf.format(cGTd.getTime()).equals(sdf.format(cToday.getTime()))))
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
		}
		else if(jcValidity.getSelectedItem().toString().equals("GTDys"))
		{
			String DATE_FORMAT = "dd-MM-yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			String sGTd_days =jtGTD.getText().toString().trim();
			if(sGTd_days.equals(""))
			{
				// Show Please select Date;
				validVal="please Enter  Days";
				jtGTD.requestFocus();
				return false;
			}
			// The day count is added to the current moment, so 3 gives the date three days ahead.
			// A count of 0 gives today and fails the not-today test.
			int iGTD_days = Integer.parseInt(sGTd_days);
			
			Calendar cGTdys = Calendar.getInstance(tz);
			cGTdys.add(Calendar.DATE,iGTD_days);
			
			String DATE_FORMAT1 = "dd-MM-yyyy";
			SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT1);
	
			// This test is inverted compared with the GTD branch: here the branch without the
			// seven-day limit is for codes other than these two.
			if(!(sExch.equals("NCDEX") || sExch.equals("ICEX")))
			{
				

				if(cGTdys.after(cToday) && (cGTdys.before(cExpiry) || sdf.format(cGTdys.getTime()).equals(sdf.format(cExpiry.getTime())))   
				  && !(sdf.format(cGTdys.getTime()).equals(sdf.format(cToday.getTime()))))
				{
					// The computed date is sent in the same dd-MM-yyyy form as a picked GTD date,
					// and Submit_actionPerformed sends the validity itself as GTD.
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
				if(cGTdys.after(cToday) && (cGTdys.before(cExpiry) || sdf.format(cGTdys.getTime()).equals(sdf.format(cExpiry.getTime())))  && (cGTdys.before(cSevenDays)) 
				  && !(sdf.format(cGTdys.getTime()).equals(sdf.format(cToday.getTime()))))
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

		}
		else
		{
			return true;
		}
	}
	/**
	 * Opens the calendar dialog with cToday1, a null OrderFrame, the value 2 and this frame, and
	 * keeps the dialog object in nCal1.
	 */
	public void jbCalendar_actionPerformed()
	{
		System.out.println("Clicked on Calendar");
		OrderFrame omod = null;
		
		nCal1 = new NESTCalendar(cToday1,false,omod,2,this);
	}

	/**
	 * Parses oData index 16 by position as dd-MM-yyyy into a Calendar in the default time zone,
	 * carrying the current time of day. A shorter or non-numeric value throws, and jbInit swallows
	 * that.
	 */
	public Calendar GetExpirydate()
	{
		Calendar ctoReturn = Calendar.getInstance();
		String DATE_FORMAT = "dd-MM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		String sExpiry =oData.get(16).toString().trim();
		String sExp_date = sExpiry.substring(0,2);
		String sExp_month = sExpiry.substring(3,5);
		String sExp_yr =  sExpiry.substring(6,10);
		System.out.println("Expiry-->" + sExpiry);
		System.out.println("date-->" + sExp_date);
		System.out.println("month-->" + sExp_month);
		System.out.println("year-->" + sExp_yr);
		ctoReturn.set(Integer.parseInt(sExp_yr),Integer.parseInt(sExp_month)-1,Integer.parseInt(sExp_date));
		sdf.format(ctoReturn.getTime());
		return ctoReturn;
	}
	/**
	 * Switches the date controls to match the validity. GTD enables the calendar but keeps the
	 * field read-only, restoring the date at index 18 when the order already had GTD validity.
	 * GTDys clears the field for a typed day count and disables the calendar. Anything else clears
	 * and disables both.
	 */
	public void jcValidity_ActionPerformed()
	{
		String sValidity = jcValidity.getSelectedItem().toString().trim();
		try
		{
			if(sValidity.equals("GTD") && oData.get(11).equals("GTD"))
			{
				jtGTD.setText("");
				jbCalendar.setEnabled(true);
				jtGTD.setEnabled(true);
				jtGTD.setEditable(false);
				jtGTD.setText(oData.get(18).toString().trim());
			}
			else if(sValidity.equals("GTD"))
			{
				jbCalendar.setEnabled(true);
				jtGTD.setEnabled(true);
				jtGTD.setEditable(false);
			}
			else if(sValidity.equals("GTDys"))
			{
				jtGTD.setText("");
				jtGTD.setEnabled(true);
				jtGTD.setEditable(true);
				
				jbCalendar.setEnabled(false);
			}
			
			else
			{
				System.out.println("Coming bad");
				jtGTD.setText("");
				jtGTD.setEnabled(false);
				jtGTD.setEditable(false);
				jbCalendar.setEnabled(false);
				
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

			/**
			 * When index 13 is GTD and index 2 is one of the two codes tested, the limit is the
			 * date at index 17 plus eight days, capped at expiry. For example, day 1 gives day 9,
			 * which becomes expiry if expiry falls on day 5. Every other case uses expiry itself.
			 */
			public void getModifyLimit()
		{
			
			if((oData.get(13).toString().trim().equals("GTD"))&&((oData.get(2).toString().trim().equals("NCDEX"))||(oData.get(2).toString().trim().equals("ICEX"))))
			{
				String sLastPlaced = oData.get(17).toString().trim();
				cModifyLimit.set(Integer.parseInt(sLastPlaced.substring(6,10)),Integer.parseInt(sLastPlaced.substring(3,5))-1,Integer.parseInt(sLastPlaced.substring(0,2)));
				cModifyLimit.add(Calendar.DATE,8);
				if(cModifyLimit.after(cExpiry))
				{
					// Assigns the cExpiry object itself, so both fields then refer to one
					// Calendar.
					cModifyLimit=cExpiry;
				}
			}
			else
			{
				cModifyLimit=cExpiry;
			}
			
		}

	public void jtPrice_focusGained(FocusEvent fe)
	{
		jtPrice.selectAll();
	}
	public void jtPrice_focusGained2(FocusEvent fe)
	{
		jtTotalQty.selectAll();
	}
	public void jtDiscQty_focusGained(FocusEvent fe)
	{
		jtDiscQty.selectAll();
	}
	public void jtTriggerPrice_focusGained(FocusEvent fe)
	{
		jtTriggerPrice.selectAll();
	}
	/**
	 * Fills the two rows under one shared FlowLayout: jp1 holds captions with blank JLabel
	 * spacers, and jp2 the inputs in matching order. Only the two codes with GTD support get the
	 * Days/Date caption, jtGTD, jbCalendar and an 800-pixel width instead of 680. An exchange code
	 * matching no branch leaves both rows empty.
	 */
	public void window_Setup()
	{
		System.out.println("Coming in Window Setup");
		
		if( sExch.equals("NSE") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("     "));
			jp1.add(jlScripName);     
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		       jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);	
		}
		else if( sExch.equals("BSE") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("     "));
			jp1.add(jlScripName);     
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		       jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jtTotalQty.requestFocusInWindow();	
		}		
		else if( sExch.equals("NFO") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
			}
		else if( sExch.equals("BFO") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
			}		
		else if( sExch.equals("MCX") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
			}	
		else if( sExch.equals("CDS") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
			}
		else if( sExch.equals("NCDEX") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(800,120);
			jp1.setSize(new Dimension(800,40));
			jp2.setSize(new Dimension(800,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("      "));
			jp1.add(jlScripName);     
			  jp1.add(new JLabel("     "));
			jp1.add(jlTotalQty);    
			  jp1.add(new JLabel("     "));
			jp1.add(jlPrice);     
			  jp1.add(new JLabel("      "));
			jp1.add(jlDiscQty);    
			  jp1.add(new JLabel("   "));
			jp1.add(jlValidity);	
			  jp1.add(new JLabel("    "));
			jp1.add(jlValidtill);	
			  jp1.add(new JLabel("        "));
			jp1.add(jlPCode);
			  jp1.add(new JLabel("     "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			// Disclosed quantity is shown read-only here, but Submit_actionPerformed still
			// validates any non-zero value, because this code is not in its send-zero list.
			jtDiscQty.setEditable(false);
			jtDiscQty.setCaretPosition(0);
			
			jp2.add(jcOrderType);
			jp2.add(new JLabel(""));
		    jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jtGTD);
			jp2.add(jbCalendar);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
		}
		else if( sExch.equals("NMCE") )
		{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(680,120);
			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("    "));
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
			  jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jp2.add(jcOrderType);
		  	jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
			}
	
			else if(sExch.equals("ICEX"))
			{
			jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);
			this.setSize(800,120);
			jp1.setSize(new Dimension(800,40));
			jp2.setSize(new Dimension(800,40));
		  	jp1.add(jlOrderType);   
			  jp1.add(new JLabel("    "));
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
			jp1.add(jlValidtill);	
			  jp1.add(new JLabel("        "));
			jp1.add(jlPCode);
			  jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			  jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);

			jp2.add(jcOrderType);
		    jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jtGTD);
			jp2.add(jbCalendar);
			jp2.add(jcPCode);
		    jp2.add(jtTriggerPrice);
		    jp2.add(new JLabel(" "));
		    jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();	
			}
			

	}
	
	/**
	 * Loads the order into the inputs: the title, BUY or SELL colors, the order types and
	 * validities allowed for the exchange, then the order's own values. An exception is printed
	 * and leaves the remaining fields as they were.
	 */
	void setValues()
	{
		System.out.println("Coming in SetValues");
		try
		{
			setTitle((String)oData.get(0)+" ..... "+sType+" Order ....."+sExch+"....."+(String)oData.get(1));
			if ( sType.equals("BUY") )
			{
				cBackground = new Color( 168, 168, 255 );
				jbMrktDepth.setForeground( Color.black );
				jbSubmit.setForeground( Color.black );
				jbMrktDepth.setBackground( cButtonBuy );
				jbSubmit.setBackground( cButtonBuy );
			}

			else if ( sType.equals("SELL") )
			{
				cBackground = new Color( 225, 0, 0 );
				jbMrktDepth.setForeground( cButtonFore );
				jbSubmit.setForeground( cButtonFore );
				jbMrktDepth.setBackground( cButtonSell );
				jbSubmit.setBackground( cButtonSell );
			}
			
			// Only these two codes offer GTD and GTDys, and that is what makes the date branches
			// of valid_Validity reachable.
			if(sExch.equals("NCDEX")||sExch.equals("ICEX"))	{
				addOrderType();
				for ( int i = 0; i < oOrdTyp.size(); i ++ )
					jcOrderType.addItem( oOrdTyp.get(i) );
						
				oValidity.add("DAY");
				oValidity.add("IOC");
				oValidity.add("GTC");
				oValidity.add("GTD");
				oValidity.add("GTDys");
			}
			else if(sExch.equals("BFO")||sExch.equals("MCX")||sExch.equals("NFO")||sExch.equals("CDS")||sExch.equals("NMCE")){
				addOrderType();
				// Adds every order type except SL-M when the exchange is NMCE.
				for ( int i = 0; i < oOrdTyp.size(); i ++ )
					if(!oOrdTyp.get(i).equals("SL-M")||(!sExch.equals("NMCE") && !sExch.equals("ICEX")))
						jcOrderType.addItem( oOrdTyp.get(i) );
					
				oValidity.add("DAY");
				oValidity.add("IOC");
				}
			else if(sExch.equals("NSE")){
				addOrderType();
				for ( int i = 0; i < oOrdTyp.size(); i ++ )
					jcOrderType.addItem( oOrdTyp.get(i) );
					
				oValidity.add("DAY");
				oValidity.add("IOC");
				}
				
			else if(sExch.equals("BSE")){
				addOrderType();
				for ( int i = 0; i < oOrdTyp.size(); i ++ )
					jcOrderType.addItem( oOrdTyp.get(i) );
					
				// This code adds EOS to the validities in place of GTD.
				oValidity.add("DAY");
				oValidity.add("IOC");
				oValidity.add("GTC");
				oValidity.add("EOS");
				}
			
				
			jtScripName.setText((String)oData.get(1));
			jtScripName.setHorizontalAlignment(JTextField.LEFT);
			jtScripName.setCaretPosition(0);
			// A book value of SL is renamed SL-L to match the entry made by addOrderType. A value
			// with no matching entry leaves the combo's current selection unchanged.
			sOrdType=((String)oData.get(4)).trim();
			if(sOrdType.equals("SL"))
					{
						sOrdType="SL-L";
					}
			jcOrderType.setSelectedItem(sOrdType);
			// Only the order's own product code is offered, so the product cannot change on
			// modify.
			jcPCode.addItem(((String)oData.get(8)).trim());
			for(int iInd =0;iInd<oValidity.size();iInd++)
			{
							jcValidity.addItem(oValidity.get(iInd));
			}
			jcValidity.setSelectedItem(((String)oData.get(11)).trim());
			
			// An order that already has GTD validity shows its date read-only, since the validity
			// handler is not attached yet.
			if(oData.get(11).toString().trim().equals("GTD"))
			{
				jtGTD.setEnabled(true);
				jtGTD.setEditable(false);
				jtGTD.setText(oData.get(18).toString().trim());
			
			}

			jtPrice.setText((String)oData.get(6));//price
			jtTotalQty.setText((String)oData.get(5));
			jtDiscQty.setText((String)oData.get(7));
			jtTriggerPrice.setText((String)oData.get(9));

			// Sets the initial field states that the order-type listener would set: SL-L keeps the
			// trigger editable, SL-M locks the price, and other types lock the trigger.
			if (sOrdType.equals("SL-L"))
			{
				jtTriggerPrice.setEditable( true );
			}
			else if(sOrdType.equals("SL-M"))
			{
				jtPrice.setEnabled( false );
			}
			else
			{
				jtTriggerPrice.setEditable( false );
				jtTriggerPrice.setEnabled(false);
			}
			
		if(sExch.equals("ICEX"))
		{
		 	// On this code the order type cannot be changed.
		 	jcOrderType.setEnabled(false);
		}
	
			
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Copies the order-type codes from qApp.oOrderType and renames L, MKT and SL to Limit, Market
	 * and SL-L, the names the listeners and validators compare against. Other codes pass through
	 * unchanged, and any error is swallowed.
	 */
	public void addOrderType()
	{
		try
		{
		for ( Enumeration enu = qApp.oOrderType.elements(); enu.hasMoreElements(); )
		{
			oOrdTyp.add( (String)enu.nextElement());
		}
		for(int i=0; i<oOrdTyp.size(); i++)
		{
			if(oOrdTyp.get(i).equals("L"))
			{
				oOrdTyp.set(i,  "Limit");
			}
			else if(oOrdTyp.get(i).equals("MKT"))
			{
				oOrdTyp.set(i,  "Market");
			}
			else if(oOrdTyp.get(i).equals("SL"))
			{
				oOrdTyp.set(i,  "SL-L");
			}
			else if(oOrdTyp.get(i).equals("SL-M"))
			{
				oOrdTyp.set(i,  "SL-M");
			}
		}

		}
		catch(Exception e){}	
		
	}
	
	/**
	 * Resolves the modify servlet name relative to qApp.sServletPath and prepares a connection
	 * with a serialized-object request body and no caching. On error it prints and returns null,
	 * so the getOutputStream call in put_Order throws inside put_Order's own try.
	 */
	private URLConnection getServletConnection() throws MalformedURLException, IOException 
	{  
		URLConnection con=null;
		try {
		URL urlServlet = null;
		
		URL ul = new URL( qApp.sServletPath );
		urlServlet= new URL(ul,"NESTOrderModifyIntermediet");
		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}
		catch (Exception e) {
			System.out.println("Exception in getServletConnection() : "+e);
		}
		return con;
	}

	/**
	 * Same as getServletConnection but for the tick-size servlet. A null result makes GetTickSize
	 * fail inside its try.
	 */
	private URLConnection getServletConnectiontoTickSize() throws MalformedURLException, IOException 
	{   URLConnection con=null;
		try {
		URL urlServlet = null;
		
		URL ul = new URL( qApp.sServletPath );
		urlServlet= new URL(ul,"NESTGetTickSizeIntermediet");
		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}

		catch (Exception e) {
			System.out.println("Exception in getServletConnection---> TickSizeIntermediet() : "+e.toString());
		}
		return con;
	}
	/**
	 * Wraps the reply so that only String, Vector and Object[] can be deserialized. Object[] is
	 * needed because a serialized Vector stores its elements in one. Any other class stops reading
	 * with InvalidClassException.
	 */
	private ObjectInputStream openResponseStream(InputStream in) throws IOException
	{
		return new ObjectInputStream(in)
		{
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				if (!name.equals("java.lang.String") && !name.equals("java.util.Vector") && !name.equals("[Ljava.lang.Object;"))
				{
					throw new InvalidClassException(name, "Unexpected class in servlet response");
				}
				return super.resolveClass(desc);
			}
		};
	}
	// Connection for AMO orders
	private URLConnection getServletConnectionAMO() throws MalformedURLException, IOException 
	{  
		// Same set-up as getServletConnection, pointed at the AMO modify servlet that put_Order
		// uses when bOrderType is false.
		URLConnection con=null;
		try {
		URL urlServlet = null;
		
		URL ul = new URL( qApp.sServletPath );
		urlServlet= new URL(ul,"NESTAMOrderModifyIntermediet");
		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		}
		catch (Exception e) {
			System.out.println("Exception in getServletConnection() : "+e);
		}
		return con;
	}
	/**
	 * Sends oSubmit and reports the reply. The frame is disposed first, so the reply dialog opens
	 * after the window has closed. A reply starting with API is shown padded without orderWindow;
	 * any other reply goes to the dialog together with orderWindow. Errors are only printed.
	 */
	void put_Order()
	{
		try
			{	
				dispose();
				URLConnection con;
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
				// The request body is closed before the reply stream is opened.
				oos.close();
				
				InputStream instr=con.getInputStream();
				ObjectInputStream inputFromServlet=openResponseStream(instr);
		
				String sResult =  (String)inputFromServlet.readObject();
				inputFromServlet.close();
				instr.close();
				System.out.println("string received after modify--"+sResult);
				if(sResult.startsWith("API"))
				{
					warning =  new warningDialog(this,"             "+sResult.toString());
					warning.show();
				}
				else
				{	
					warning =  new warningDialog(this,sResult,orderWindow);
					warning.show();
				}

			}
			catch( Exception ex )
			{
				System.out.println("Exception in put_Order() : "+ex.toString());
				ex.printStackTrace();
			}
				
	}

	// Validates the fields and builds the order to submit.
	void Submit_actionPerformed()
	{
		// Builds oSubmit in the fixed positional order the server reads. The fifteen entries on
		// success are: oData index 0, price, order type, quantity, validity, trigger, client id,
		// account id, disclosed quantity, side, exchange, oData index 1, oData indexes 12 and 13,
		// and the GTD date. The while loop is a block left by break or return at the first failed
		// check. Either way pass stays false and the button stays SUBMIT.
		oSubmit=new Vector();
		jbSubmit.setText("SUBMIT");
		boolean pass=false;
		while(true)
		{
			oSubmit.add((String)oData.get(0));
			if ( !ValidPrice(jtPrice.getText().trim() ))
			{
				warning =  new warningDialog(this,validVal);
				warning.show();
				jtPrice.requestFocus();
				break;
			}
			
			oSubmit.add(jtPrice.getText().trim());
			
			
			oSubmit.add(jcOrderType.getSelectedItem().toString());
			
			if ( !ValidQty(jtTotalQty.getText().trim(),(String)oData.get(1),(String)oData.get(14) ))
			{
				warning =  new warningDialog(this,validVal);
				warning.show();
				jtTotalQty.requestFocus();
				break;
			}
			oSubmit.add(jtTotalQty.getText().trim());
			if( !ValidValidity(jcValidity.getSelectedItem().toString()))
			{
				warning = new warningDialog(this,validVal);
				warning.setVisible(true);
				jcValidity.requestFocus();
				break;
					
			}
			
			// GTDys goes out as GTD; valid_Validity, run at the end, has already turned its day
			// count into a date.
			if(jcValidity.getSelectedItem().toString().trim().equals("GTDys"))
			{
				oSubmit.add("GTD");
			}
			else
			{
				oSubmit.add(jcValidity.getSelectedItem().toString());
			}
			
			// A disabled trigger field, as for Market and Limit, sends 0 without any check.
			if ( !jtTriggerPrice.isEnabled() )
			{
				oSubmit.add("0");
			}
			else
			{
				if ( !ValidTrigPrice(jtTriggerPrice.getText().trim() ))
				{
					warning =  new warningDialog(this,validVal);
					warning.show();
					jtTriggerPrice.requestFocus();
					return;
				}
				oSubmit.add(jtTriggerPrice.getText().trim());
			}
			
						
			oSubmit.add(qApp.clntid);// This is for Client ID
			oSubmit.add(qApp.sAccountId);//This is for Account ID
			
			// These derivative codes always send a disclosed quantity of 0, whatever the field
			// holds.
			if ( (sExch.equals("BFO") || sExch.equals("MCX")||sExch.equals("NFO") || sExch.equals("CDS")||sExch.equals("NMCE") ||sExch.equals("ICEX")))
			{
				oSubmit.add("0");
			}
			else
			{
				// An empty or 0 disclosed quantity sends 0 without validation.
				if( jtDiscQty.getText().trim().equals("") || jtDiscQty.getText().trim().equals("0")  )
				{
					oSubmit.add("0");
				}
				else
				{
					if( !ValidDiscQty(jtDiscQty.getText().trim() ))
					{
						warning =  new warningDialog(this,validVal);
						warning.show();
						jtDiscQty.requestFocus();
						return;
					}
					oSubmit.add(jtDiscQty.getText().trim());
				}
			}

			oSubmit.add(sType);
			oSubmit.add(sExch);
			oSubmit.add((String)oData.get(1));
			oSubmit.add((String)oData.get(12));
			oSubmit.add((String)oData.get(13));
			// valid_Validity runs last because it produces sGTD_toSend, the final element.
			if(!(valid_Validity()))
			{
				warning = new warningDialog(this,validVal);
				warning.show();
				jtGTD.setText("");
				jtGTD.requestFocus();
				return;
			}
			oSubmit.add(sGTD_toSend);
			pass=true;break;
		}
		
		if(pass==true)
		{    

			System.out.println("modify order -vector size-->"+oSubmit.size());
			// Only a fully built oSubmit moves the button to Confirm, which the next press or
			// Enter will send.
			jbSubmit.setText("Confirm");
			
		}
	}
	void marketDepth_actionPerformed(ActionEvent e)
	{
		qApp.PopMboMbpFrame(true);
	}

	/**
	 * Calls qApp.callRef and qApp.SessionCheck before sending; put_Order then disposes the frame.
	 */
	public void Submit_Performed()
	{
		qApp.callRef();
		qApp.SessionCheck();
		put_Order();
	}

	/**
	 * Minimizes and then disposes the OrderFrame given to its constructor; all of its work happens
	 * there.
	 */
	class Dispose
	{
	 	OrderFrame adaptee;
		Dispose( OrderFrame ada )
		{
			adaptee = ada;
			adaptee.setState( JFrame.ICONIFIED );
			adaptee.dispose();
		}
	}
/**
 * Keys on jbSubmit. Enter follows the button's two steps, sending after Confirm and validating
 * otherwise, and Escape closes. Plus or F1 and minus or F2 close the frame and open qApp's buy or
 * sell window with true; K and L do the same with false. F3 and F8 open the order and trade books
 * for this exchange without closing.
 */
class key_adapter  implements KeyListener
{
	ModifyOrderFrame of;
	key_adapter( ModifyOrderFrame ofo )
	{
		of = ofo;
	}
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER )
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
		else if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			of.dispose();
		}	
		else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() ==KeyEvent.VK_F1 )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}	
		else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() ==KeyEvent.VK_F2 )
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if( e.getKeyCode()==KeyEvent.VK_K)
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_L)
		{
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F3)
		{
			qApp.OrderBookWindow(sExch);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F8)
		{
			qApp.tradeBookWindow(sExch);
		}

	}
	public void keyReleased(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

}
/**
 * Same shortcuts as key_adapter, except that Enter opens the market-depth window just as the MkDpt
 * button does.
 */
class keyMrkt_adapter  implements KeyListener
{
	ModifyOrderFrame of;
	keyMrkt_adapter( ModifyOrderFrame ofo )
	{
		of = ofo;
	}
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			qApp.PopMboMbpFrame(true);
		}
		else if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			of.dispose();
		}	
		else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() ==KeyEvent.VK_F1 )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}	
		else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() ==KeyEvent.VK_F2 )
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if( e.getKeyCode()==KeyEvent.VK_K)
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_L)
		{
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F3)
		{
			qApp.OrderBookWindow(sExch);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F8)
		{
			qApp.tradeBookWindow(sExch);
		}


	}
	public void keyReleased(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

}
/**
 * Enter on the calendar button opens the calendar, as a click does; other keys are ignored.
 */
class CalKey_adapter  implements KeyListener
{
	ModifyOrderFrame of;
	CalKey_adapter( ModifyOrderFrame ofo )
	{
	} 
	
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			jbCalendar_actionPerformed();
		}
	}
	public void keyReleased(KeyEvent e){}
	public void keyTyped(KeyEvent e){}
}
/**
 * Price keys: Enter moves focus to jbSubmit and validates, the arrows step by the tick size, and
 * the shortcuts match key_adapter. Other keys pass through a filter that undoes disallowed
 * characters.
 */
class priceKey_adapter  implements KeyListener
{
	ModifyOrderFrame of;
	/**
	 * bAlpha marks a rejected key between its press and release, and x holds the text as it was
	 * before that key.
	 */
	boolean bAlpha=false;
	String x="";

	priceKey_adapter( ModifyOrderFrame ofo )
	{
		of = ofo;
	}
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			
				of.jbSubmit.requestFocus();
				Submit_actionPerformed();
				
					
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE )//ESCAPE
		{
			of.dispose();
		}	
		else if(e.getKeyCode() == KeyEvent.VK_UP )//UP
		{
			System.out.println("(Double.parseDouble(jtPrice.getText().trim()))------->"+(Double.parseDouble(jtPrice.getText().trim()))+"TickSize---------->"+fTickSize);
			// Steps through a float, so the text uses float formatting. With 100.00 and a tick of
			// 0.25, Up gives 100.25 and Down gives 99.75.
			float p=(float)((Double.parseDouble(jtPrice.getText().trim()))+(fTickSize));
			System.out.println("p------------>"+p);
			jtPrice.setText(p+"");
		}	
		else if(e.getKeyCode() == KeyEvent.VK_DOWN )//DOWN
		{
			System.out.println("(Double.parseDouble(jtPrice.getText().trim()))------->"+(Double.parseDouble(jtPrice.getText().trim()))+"TickSize---------->"+fTickSize);
			float p=(float)((Double.parseDouble(jtPrice.getText().trim()))-(fTickSize));
			System.out.println("p------------>"+p);
			jtPrice.setText(p+"");
		}
		else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() ==KeyEvent.VK_F1 )//F buy +
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}	
		else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() ==KeyEvent.VK_F2 )//F sell -
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if( e.getKeyCode()==KeyEvent.VK_K)
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_L)
		{
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F3)
		{
			qApp.OrderBookWindow(sExch);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F8)
		{
			qApp.tradeBookWindow(sExch);
		}		
		else if((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD && e.getKeyCode() != KeyEvent.VK_LEFT) || (e.getKeyCode() < 48 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD && e.getKeyCode() != KeyEvent.VK_LEFT) || (e.getKeyCode() > 105 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE  && e.getKeyCode() !=KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD) )
		{
			// Key codes 48 to 57 are top-row digits and 96 to 105 keypad digits. Backspace, period
			// and keypad decimal are also let through, as is left arrow in the lower ranges and
			// delete in the upper one. For any other key the text is saved once here and written
			// back on release, erasing what the key inserted.
			if(!bAlpha)
			{
				bAlpha=true;
				x=(((JTextField)(e.getComponent())).getText());
			}
		}

	}
	public void keyReleased(KeyEvent e){
		// Restores the saved text after a rejected key and re-arms the filter for the next
		// keystroke.
		if(bAlpha)
		{
			((JTextField)(e.getComponent())).setText(x);
			bAlpha=false;
		}

	}
	public void keyTyped(KeyEvent e){}
}
/**
 * Quantity keys: Enter validates, the arrows step the quantity, and the shortcuts match
 * key_adapter. A filter lets through only digits and backspace.
 */
class totalQtyKey_adapter  implements KeyListener
{
	ModifyOrderFrame of;
	String x="";
	boolean bAlpha=false;

	totalQtyKey_adapter( ModifyOrderFrame ofo )
	{
		of = ofo;
	}
	public void keyPressed(KeyEvent e)
	{
		
		if(e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			of.jbSubmit.requestFocus();
			Submit_actionPerformed();
		}
		else if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			of.dispose();
		}	
		else if(e.getKeyCode() == KeyEvent.VK_UP )
		{
			String s;
			// Derivative codes step by iLotQty and others by 1. With iLotQty 50, Up turns 100 into
			// 150.
			if ( (sExch.equals("BFO") || sExch.equals("MCX")||sExch.equals("NFO") || sExch.equals("CDS")||sExch.equals("NMCE") || sExch.equals("ICEX")))
			{
				int iOrdQty = Integer.parseInt(jtTotalQty.getText().trim())+iLotQty;
				s = iOrdQty+"";
			}		
			else
			{
				int iOrdQty = Integer.parseInt(jtTotalQty.getText().trim())+1;
				s = iOrdQty+"";
			}
			jtTotalQty.setText(s);
		}
		
		else if(e.getKeyCode() == KeyEvent.VK_DOWN )
		{
			String s = jtTotalQty.getText().trim();
			
			if ( (sExch.equals("BFO") || sExch.equals("MCX")||sExch.equals("NFO") || sExch.equals("CDS")||sExch.equals("NMCE") || sExch.equals("ICEX")))
			{
				// Down steps only from a positive value, so on a cash code 1 goes to 0 and 0 stays
				// 0.
				if(Integer.parseInt(jtTotalQty.getText().trim()) > 0)
				{
					int iOrdQty = Integer.parseInt(jtTotalQty.getText().trim()) - iLotQty;
					s = iOrdQty+"";
				}
			}
			else
			{
				if(Integer.parseInt(jtTotalQty.getText().trim())>0)
				{
					int iOrdQty = Integer.parseInt(jtTotalQty.getText().trim()) - 1;
					s = iOrdQty+"";
				}
			}
				jtTotalQty.setText(s);
		}
		else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() ==KeyEvent.VK_F1 )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}	
		else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() ==KeyEvent.VK_F2 )
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if( e.getKeyCode()==KeyEvent.VK_K)
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_L)
		{
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F3)
		{
			qApp.OrderBookWindow(sExch);
		}
		else if( e.getKeyCode()==KeyEvent.VK_F8)
		{
			qApp.tradeBookWindow(sExch);
		}
		else if((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() < 48 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() > 105 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE) )
		{
			if(!bAlpha)
			{
				bAlpha=true;
				x=(((JTextField)(e.getComponent())).getText());
			}
		}
	}
	public void keyReleased(KeyEvent e){
		if(bAlpha)
		{
			((JTextField)(e.getComponent())).setText(x);
			bAlpha=false;
		}

	}
	public void keyTyped(KeyEvent e){}

}
/**
 * Shared by jcOrderType, jcValidity, jcPCode and jtDiscQty, and it has no K or L shortcut. The
 * filter and Shift handling act only on text fields, because the combos cannot be cast to
 * JTextField.
 */
class Qtykey_adapter  implements KeyListener
{
	ModifyOrderFrame of;
	boolean bAlpha=false;
	String x="";
	Qtykey_adapter( ModifyOrderFrame ofo )
	{
		of = ofo;	
	}
	public void keyPressed(KeyEvent e)
	{
	if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			of.dispose();
		}	
		else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() ==KeyEvent.VK_F1 )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}	
		else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() ==KeyEvent.VK_F2 )
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}	
		else if( e.getKeyCode()==KeyEvent.VK_ENTER)
		{
			// Enter is ignored while any of the three popups is open, so picking an item with
			// Enter does not also submit.
			if(!(jcOrderType.isPopupVisible() || jcValidity.isPopupVisible() || jcPCode.isPopupVisible()))
			{
				of.jbSubmit.requestFocus();
				Submit_actionPerformed();
				
			}
		}
		else if(e.getKeyCode() == KeyEvent.VK_F3)
		{
			qApp.OrderBookWindow(sExch);
		}
		else if(e.getKeyCode() == KeyEvent.VK_F8)
		{
			qApp.tradeBookWindow(sExch);
		}
		else if( e.getKeyCode() == KeyEvent.VK_SPACE )
		{

		}	
		//added for keyboard/Numpad key 
		else if((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() < 48 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() > 105 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE) )
		{
						// Space, code 32, is matched by the empty branch above, so it never
						// reaches this filter. That branch also leaves bAlpha as it was.
						if(!bAlpha && e.getComponent() instanceof JTextField)
						{
							bAlpha=true;//To Stop Further Entry
							x=(((JTextField)(e.getComponent())).getText());//To Get Text Before Entry
						}
		}
		else if(e.isShiftDown() && e.getComponent() instanceof JTextField)
		{
						// With Shift held on a text field, the text is saved here and restored on
						// release, which blocks shifted characters such as the symbols above the
						// digits.
						x=(((JTextField)(e.getComponent())).getText());
		}
		else
		{
					// Any allowed key clears a pending rejection.
					bAlpha=false;
		}
	}
	public void keyReleased(KeyEvent e)
	{
		//To accept only Single Character
		if(bAlpha)
		{
			((JTextField)(e.getComponent())).setText(x);
			bAlpha=false;
		}
		
		if(  e.isShiftDown() && e.getComponent() instanceof JTextField )
		{
			((JTextField)(e.getComponent())).setText(x);
			bAlpha=false;
		}
	}
	public void keyTyped(KeyEvent e){}

}
/**
 * Trigger keys: the shortcuts match key_adapter, and Enter validates unless the order-type popup
 * is open. A filter allows digits, backspace, period and keypad decimal.
 */
class Trigger_adapter implements KeyListener
{
	ModifyOrderFrame of;
	boolean bAlpha=false;
	String x="";
	Trigger_adapter( ModifyOrderFrame ofo )
	{
		of = ofo;
	}
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			of.dispose();
		}	
		else if(e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() ==KeyEvent.VK_F1 )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}	
		else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() ==KeyEvent.VK_F2 )
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if( e.getKeyCode()==KeyEvent.VK_K)
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		}
		else if( e.getKeyCode()==KeyEvent.VK_L)
		{
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		else if(e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			if(!(jcOrderType.isPopupVisible()))
			{
				of.jbSubmit.requestFocus();
				Submit_actionPerformed();
			}
		}
		else if(e.getKeyCode() == KeyEvent.VK_F3)
		{
			qApp.OrderBookWindow(sExch);
		}
		else if(e.getKeyCode() == KeyEvent.VK_F8)
		{
			qApp.tradeBookWindow(sExch);
		}
		else if((e.getKeyCode() > 57 && e.getKeyCode() < 96 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD) || (e.getKeyCode() < 48 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD) || (e.getKeyCode() > 105 && e.getKeyCode() !=KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD) )
		{
			if(!bAlpha)
			{
				bAlpha=true;
				x=(((JTextField)(e.getComponent())).getText());
			}
		}
			
	}
	public void keyReleased(KeyEvent e)
	{
		if(bAlpha)
		{
			((JTextField)(e.getComponent())).setText(x);
			bAlpha=false;
		}
	}
	public void keyTyped(KeyEvent e){}
}
/**
 * Checks the price text and sets validVal on failure. With a point, it must be a tick multiple
 * except on BSE, use only digits and points, have the point at index 7 at most, and have at most
 * two decimals except on CDS. On NSE and BSE it may also have at most 9 characters. Without a
 * point, it must be a tick multiple except on BSE, contain only digits and have at most 7
 * characters. Zero passes only for Market and SL-M.
 */
boolean ValidPrice( String num )
	{
		boolean chkForPoint = false;
		for(int i=0; i < num.length() ; i++)
		{
			if (num.charAt(i)=='.')
			{
				chkForPoint=true;
				break;
			}
		}
		if (chkForPoint)
		{	
			if(!validTickSize(num) && !sExch.equals("BSE")){
				validVal = "Price should be multiple of tick size \t\t("+fTickSize+")";
				return false;
			}
			if( num.indexOf(".") > 7 )
			{
				validVal = " Invalid Price";
				return false;
			}
			// The substring from the point includes the point itself, so a length above 3 means
			// more than two decimals. For example, 12.345 gives .345, length 4, and is rejected.
			if((num.substring(num.indexOf("."))).length() > 3 && !sExch.equals("CDS"))
			{
				validVal = "                                                 Invalid Price" ;
				return false;
			}
			if(!validPriceValue(num)){
				validVal = "  Invalid Price value "  ;
				return false;
			}
			if( num.length() > 9 & (sExch.equals("NSE")|| sExch.equals("BSE")))
			{
				validVal = "  Invalid Price" ;
				return false;
			}
			else if( num.equals("")|| num.equals("0") ) 
		  	{
				if(((String)jcOrderType.getSelectedItem()).trim().equals("Market") || ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M") )
				{
					return true;
				}
				validVal = " PRICE can not be 0 ";
				return false;
			}
			else
			{
				// For example, 0.00 returns true under Market and fails with PRICE can not be 0
				// under Limit.
				if( Float.parseFloat(num) == 0.0f )
				{
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")|| ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M") )
					{
						return true;
					}
			  		validVal = "       PRICE can not be 0 ";
					return false;
				}
				else
				{
					return true;
				}	
			}
		}
		else
		{	

			if(!validTickSize(num) && !sExch.equals("BSE")){
				validVal = "Price should be multiple of tick size \t\t("+fTickSize+")";
				return false;
			}

			if(!validPriceValue(num)){
				validVal = "     Invalid Price value " ;  
				return false;
			}
			if( num.length() > 7 )
			{
				validVal = "   Invalid Price" ;
				return false;
			}
			else if(( num.equals("")) || ( num.equals("0")) )  
		  	{
				if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")|| ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M") )
				{
					return true;
				}
				validVal = "   PRICE can not be 0 ";
				return false;
			}
			else
			{
				if( Float.parseFloat(num) == 0.0f )
				{
					if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")|| ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M") )
					{
						return true;
					}
			  		validVal = "    PRICE can not be 0 ";
					return false;
				}
				else
				{
					return true;
				}
			}
		}
	}

	/**
	 * Asks the tick-size servlet about this scrip. It sends a Vector of the segment name for sExch
	 * (N/A for an unlisted code) and the token at oData index 14. It reads back a Vector with the
	 * tick size first and the decimal precision second. On a failed request oRes_tick stays empty,
	 * so the reads at the end throw and stop jbInit.
	 */
	void GetTickSize()
	{
		Vector oTosend = new Vector();
		Vector oRes_tick = new Vector();
		
		String sExToSend="N/A";
		String sTickSize="N/A";
		
		System.out.println("sExch in GetTickSize--->"+sExch);
		if(sExch.equals("NSE"))
		{
			sExToSend= "nse_cm";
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

		try
		{
			System.out.println("---TokenNumber---->"+oData.get(14));
		}
		catch(Exception ex)
		{	ex.printStackTrace();}
		
		
		oTosend.add(sExToSend);
		oTosend.add(oData.get(14).toString());
	 	URLConnection con = null;
		try
		{
			con = getServletConnectiontoTickSize();
			OutputStream outstream = con.getOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream( outstream );
			oos.writeObject( oTosend );
			oos.flush();
			oos.close();
			InputStream instr = con.getInputStream();
			ObjectInputStream inputFromServlet=openResponseStream( instr );
		
			oRes_tick = (Vector)inputFromServlet.readObject();

			inputFromServlet.close();
			instr.close();
			
		}
		catch(Exception ex)
		{
			System.out.println("Exception in Get Tick Size" + ex.toString());
		}
	
		sTickSize  = (String)oRes_tick.get(0);
		String sMult  = (String)oRes_tick.get(1);
		iDecPrecesion=Integer.parseInt(sMult.trim());
		fTickSize=Double.parseDouble(sTickSize);
	}

	boolean validTickSize( String inString )
	{
		
		// With a tick of 0.25 and precision 2, the tick scales to 25. A price of 101.50 scales to
		// 10150, remainder 0, so it is valid; 101.30 scales to 10130, remainder 5, so it is
		// rejected.
		double d_priceTick2 = fTickSize * Math.pow( 10, iDecPrecesion );
		double fprice = Double.parseDouble(inString) * Math.pow( 10, iDecPrecesion );
		System.out.println("fprice--->     "+fprice+"d_priceTick2-->"+d_priceTick2);
		
		// Rounding the scaled price to two decimals removes any tiny binary residue from the
		// multiplication before the remainder test.
		NumberFormat formatter = new DecimalFormat("#.00");
		String sFormattedPrice = formatter.format(fprice);
		fprice=Double.parseDouble(sFormattedPrice);
		System.out.println("fprice after formatting-------->"+fprice );
		if (fprice % d_priceTick2 != 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Accepts only digits and points, however many points there are. An empty string passes
	 * because the loop never runs.
	 */
	boolean validPriceValue( String inputStr )
   	{
		for(int i=0; i < inputStr.length() ; i++)
		{
			char oneChar = inputStr.charAt(i);
			char comp = new String("0").charAt(0);
			char comp1 = new String("9").charAt(0);
			char comp2 = new String(".").charAt(0);
			if( oneChar < comp || oneChar > comp1 )
			{
				if(oneChar != comp2){
					return false;
				}
			}
		}
		return true;
   	}

	/**
	 * Only IOC combined with SL-L is rejected; every other pairing, including IOC with SL-M,
	 * passes.
	 */
	boolean ValidValidity( String Val )
	{
		if( Val.trim().equals("IOC")&& jcOrderType.getSelectedItem().toString().trim().equals("SL-L") )
		{
			validVal = "                           Validity can't be IOC for Stop Loss order  ";
			return false;
		}
		return true;
	}

	/**
	 * The caller passes oData index 1 as sExchange and index 14 as TradSym, and the scrip info is
	 * looked up in qApp.oScripMap by the trimmed sExchange. Both branches apply the same rules:
	 * not empty, not 0, digits only, and a multiple of the board lot. With a lot of 25, 75 passes
	 * and 80 fails, naming the lot.
	 */
	boolean ValidQty(String num, String sExchange, String TradSym )
	{
		CScripInfo cScrip = new CScripInfo();
		String exch = sExchange;
		
		if(sExchange.equals("NSE"))
		{
			exch = "nse_cm";
		}
		else if(sExchange.equals("BSE"))
		{
			exch = "bse_cm";
		}
		else if(sExchange.equals("NFO"))
		{
			exch = "nse_fo";
		}
		else if(sExchange.equals("MCX"))
		{
			exch = "mcx_fo";
		}
		else if(sExchange.equals("NCDEX"))
		{
			exch = "ncx_fo";
		}
		else if(sExchange.equals("CDS"))
		{
			exch = "cde_fo";
		}
		else if(sExchange.equals("NMCE"))
		{
			exch = "nmc_fo";
		}		
		else if(sExchange.equals("ICEX"))
		{
			exch = "icx_fo";
		}		
		else if(sExchange.equals("DGCX"))
		{
			exch = "dgx_fo";
		}
		else if(sExchange.equals("BFO"))
		{
			exch = "bse_fo";
		}
		
		try
		{
			cScrip = (CScripInfo)qApp.oScripMap.get(sExchange.trim());
			System.out.println("cScrip.iBoardLotQty:::::"+cScrip.iBoardLotQty);
			
		}
		catch(Exception e){e.printStackTrace();}

		if ( (sExchange.equals("ICEX"))|| (sExchange.equals("NMCE")) || (sExchange.equals("BFO"))|| (sExchange.equals("MCX"))|| (sExchange.equals("NFO")) || (sExchange.equals("CDS")))
		{
			if (num.equals("") || num.equals("0"))
			{
				validVal = "                                            Quantity can not be 0 ";
				return false;
			}
			else
			{
					if(!validNum(num))
					{
						validVal = "                                              Invalid  Quantity  ";
						return false;
					}
					else if( Integer.parseInt(num) % cScrip.iBoardLotQty != 0 )
					{
						validVal = "Quantity should be Multiple of Board LotQuantity" +cScrip.iBoardLotQty;
						return false;
					}
					else
					{
						return true;
					}
			}
				
		}
		else
		{
			if(num.equals("")|| num.equals("0")) 
			{
				validVal = "                                            Quantity can not be 0 ";
				return false;
			}
			else if(! validNum( num ))
			{
				validVal = "                                              Invalid  Quantity  ";
				return false;
			}
			else if( Integer.parseInt(num) % cScrip.iBoardLotQty != 0 )
			{
				validVal = "Quantity should be Multiple of Board LotQuantity" +cScrip.iBoardLotQty;
				return false;
			}
			else
			{
				return true;
			}
		}
	}
	/**
	 * Digits only. An empty string passes, which is why every caller tests for an empty value
	 * first.
	 */
	boolean validNum( String inputStr )
	{
			for(int i=0; i < inputStr.length() ; i++)
			{
				char oneChar = inputStr.charAt(i);
				char comp = new String("0").charAt(0);
				char comp1 = new String("9").charAt(0);
			
				if(oneChar < comp || oneChar > comp1)
					return false;
			}
			return true;
	}
	
	/**
	 * Requires digits only, no more than the total quantity and at least a tenth of it. With 500
	 * ordered, 50 to 500 pass while 40 and 600 fail. It reads jtTotalQty directly, which ValidQty
	 * has already checked by the time Submit_actionPerformed calls this.
	 */
	boolean ValidDiscQty( String num )
	{
		if(!validNum( num ))
		{
			validVal = "                                          Invalid Disc Quantity  ";
			return false;
		}
		else if( Integer.parseInt(num) >  Integer.parseInt(jtTotalQty.getText().trim()))
		{
			validVal = "                                      Disc Qty should be lesser than Qty ";
			return false;
		}
		else if( Double.parseDouble(num) <  Double.parseDouble(jtTotalQty.getText().trim())*0.1)
		{
			validVal = "                      Disclosed Qty must be more than 10% Ordered Qty ";
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Checks the trigger text: only digits and points, not empty or 0, the point at index 7 at
	 * most, at most 7 characters, and a non-zero value. When sBuySell is 3 the trigger must be
	 * below the price, and when it is 4 above it. With a price of 100, a trigger of 99.5 passes
	 * under 3 and fails under 4.
	 */
	boolean ValidTrigPrice( String num )
	{
		
		String buysell="";
		
		if(sBuySell.equals("3"))
		{
			// buy  <Trigger
			buysell="Buy";
		}
		else if(sBuySell.equals("4"))
		{
			// Sell >Trigger
			buysell="Sell";
		}

		if(!validPriceValue(num)){
			validVal = "                                          Invalid Trigger Price value " ;
			return false;
		}
			if((num.equals("")) || (num.equals("0")) )
			{
					validVal = "                                            Invalid Trigger Price ";
					return false;
			}
			else if(num.indexOf(".")>7)
			{
				validVal = "                                             Invalid Trigger Price";
				return false;
			}
			else
			{
				if( num.length() > 7 )
				{
					validVal = "                                             Invalid Trigger Price";
					return false;
				}
				else if( Float.parseFloat(num) == 0.0f )
				{
					validVal = "                                           Trigger Price can not be 0 ";
					return false;
				}
				else if( buysell.equals("Buy"))
				{
					if(Float.parseFloat(num) >= Float.parseFloat(jtPrice.getText().trim()))
					{
						//for buy
						validVal = "                            Trigger Price should be lesser than Price ";
						return false;
					}
				    else
					{
					return true;
					}
				}
				else if( buysell.equals("Sell"))
				{
					if(Float.parseFloat(num) <= Float.parseFloat(jtPrice.getText().trim()))
					{
						//for sell
						validVal = "                            Trigger Price should be more than Price ";
						return false;
					}
				    else
					{
					return true;
					}
				}
				
				else
				{
					return true;
				}
			}
	}
	

	
	/**
	 * Shows the password dialog only when qApp.bFirstTransaction is true, and ignores any
	 * exception.
	 */
	public void ConfirmTransctionCode()
	{
		try
		{
			if(qApp.bFirstTransaction == true)
			{
				passwordDialog pwDialog =  new passwordDialog(this);
					pwDialog.show();
			}
		}
		catch(Exception e)
			{
		}
		
		
	}
	/**
	 * Fixed Tab order: jcOrderType, jtTotalQty, jtPrice, then jtDiscQty for exchange codes outside
	 * the list below, then jcValidity, jcPCode, jtTriggerPrice when enabled, jbSubmit and
	 * jbMrktDepth, then round again. A disabled price, disclosed quantity or trigger field is
	 * skipped. jtScripName, jtGTD and jbCalendar are not in the cycle, and Tab from any unlisted
	 * component goes to jtTotalQty.
	 */
	public class MyOwnFocusTraversalPolicy extends FocusTraversalPolicy
	{

	    @Override
	    public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
	    {
	        if(aComponent.equals(jtTotalQty))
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
	            if ( (sExch.equals("BFO") || sExch.equals("MCX")||sExch.equals("NFO") || sExch.equals("NCDEX")|| sExch.equals("CDS")|| sExch.equals("NMCE") || sExch.equals("ICEX") ))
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
	        	// leaving the button resets the confirm step
	            if(jbSubmit.getText().equals("Confirm"))
	            {
	            	jbSubmit.setText("SUBMIT");
	            }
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
	     * Follows the reverse order with the same skips and the same Confirm reset, and unlisted
	     * components step back to jtTotalQty.
	     */
	    @Override
	    public Component getComponentBefore(Container focusCycleRoot,Component aComponent)
	    {
	    	if(aComponent.equals(jtTotalQty))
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
	            if ( (sExch.equals("BFO") || sExch.equals("MCX")||sExch.equals("NFO") || sExch.equals("NCDEX")|| sExch.equals("CDS")|| sExch.equals("NMCE") || sExch.equals("ICEX") ))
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
	        	// leaving the button resets the confirm step
	            if(jbSubmit.getText().equals("Confirm"))
	            {
	            	jbSubmit.setText("SUBMIT");
	            }
	        	if(jtTriggerPrice.isEnabled())
	        	{
	        		return jtTriggerPrice;
	        	}
	        	else
	        	{
	        		return jcPCode;
	        	}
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
	     * Focus starts at jtTotalQty when the window opens and at the start of the cycle, while
	     * jbSubmit is reported as the last component.
	     */
	    @Override
	    public Component getDefaultComponent(Container focusCycleRoot)
	    {
	        return jtTotalQty;
	    }

	    @Override
	    public Component getLastComponent(Container focusCycleRoot)
	    {
	        return jbSubmit;
	    }

	    @Override
	    public Component getFirstComponent(Container focusCycleRoot)
	    {
	        return jtTotalQty;
	    }
	    
	}

	
}
