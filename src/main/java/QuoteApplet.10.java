import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.event.ItemListener;
import java.text.NumberFormat;

/**
 * Applet that shows a futures quote: summary labels plus a best-rates table whose left four
 * columns are filled from the first five entries and whose right four columns are filled from the
 * rest.
 */
public class QuoteApplet extends Applet  implements TableListener, ItemListener
{
	com.cyvitia.mw.classes.CMboMbp				oMboMbpFut; 

	com.cyvitia.mw.gui.Table 				mbombpTableFUT;

	java.awt.Label 						lblAvgTrdPriceVal, lblPerChangeVal;
	java.awt.Label 						lblPrevCloseVal, lblOpenVal, lblHighVal;
	java.awt.Label 						lblLowVal, lblVolTradedVal, lblTotalSellVal;
	java.awt.Label 						lblTotalBuyVal, lblNetChangeVal;
	java.awt.Label 						lblYearlyHighVal, lblYearlyLowVal;

	/**
	 * fdy and vp choose one of four branches in ProcessMboMbpFut. Each must be exactly "Y" or "N":
	 * any other value makes every branch test fail, and an update then changes nothing.
	 */
	String fdy ="N";
	String vp="N";
	
	// Rows 0-4 of the best-rates table hold the buy side (columns 0-3), later entries the sell side (columns 4-7).
	// A price of -2147483646 marks an "ATO" order.
	 public void ProcessMboMbpFut( CMboMbp oCfoMboMbp ) 
		{
		System.out.println("in ProcessMboMbpFut===") ;  
		oMboMbpFut = oCfoMboMbp;

		NumberFormat mbombpCdsNumFormat 	= NumberFormat.getInstance();	
		mbombpCdsNumFormat.setMinimumFractionDigits(4);
		mbombpCdsNumFormat.setMaximumFractionDigits(4);

		NumberFormat mbombpNumFormat 	= NumberFormat.getInstance();
		mbombpNumFormat.setMaximumFractionDigits(2);
		mbombpNumFormat.setMinimumFractionDigits(2);
		
		NumberFormat  nfNseFractionless	= NumberFormat.getInstance();
		nfNseFractionless.setMaximumFractionDigits(0);
		nfNseFractionless.setMinimumFractionDigits(0);
		// Grouping is turned off, so 1234567 is shown as "1234567" rather than with separators.
		nfNseFractionless.setGroupingUsed(false);
		
		if(fdy.equals("Y") && vp.equals("Y")) {
			System.out.println("vp & fdy====") ;
			
			// A value of Integer.MIN_VALUE or lower means "no value" and leaves the label
			// unchanged. The same rule covers open, high, low, average and yearly prices.
			if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		// Counts and quantities of zero or less are not written, so a label keeps its previous
		// value instead of showing 0.
		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		// The net change is shown only when both prices are present. For example, last 105.5 and
		// close 100 give 5.5000 and a percent change of 5.5000.
		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			// This guard prevents division by zero. With a zero close the percent label is set to
			// "0.00" (two decimals), while every other path formats with four.
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			// Yearly high and low use two decimals, while the other prices use four.
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		// Only the branch selected by fdy and vp runs, so the table and labels show values from
		// the latest update only. A cell or label whose guard fails keeps the text from an earlier
		// update rather than being cleared.
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				// Entries 0-4 go to rows 0-4 in columns 0-3. Any later entry q goes to row q-5 in
				// columns 4-7, so entry 5 lands on row 0. Each side keeps its own fixed column
				// order.
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								// A quantity of 0 is written, since only negatives are skipped. A
								// count of orders must be above 0 to be written.
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iFdy > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iFdy));
									}
									
								if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									// The double literal equals the ATO marker price, one above
									// Integer.MIN_VALUE. It therefore passes the enclosing check
									// and has to be caught here, or the marker would be shown as a
									// number.
									if (cmbpinfo.iValPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
									}
								}
							
						}
						catch(Exception e) {
							e.printStackTrace();
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
										}
								}

							if (cmbpinfo.iFdy > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iFdy));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}

						}
						catch(Exception e)
						{}
				}	
			
		 }
		}
		else if(vp.equals("Y") && fdy.equals("N")){
			// In this branch the price column shows iValPrice, as in the fdy and vp branch, but
			// column 2 and column 5 show iYield instead of iFdy.
			System.out.println("vp====") ;
		if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iYield > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iYield));
									}
									
								if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
									}
								}
							
						}
						catch(Exception e) {
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
										}
								}

							if (cmbpinfo.iYield > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iYield));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}

						}
						catch(Exception e)
						{}
				}	
			
		 }
		}
		else if(fdy.equals("Y") && vp.equals("N")){
			// In this branch iPrice is shown, in place of iValPrice, together with iFdy.
			System.out.println("fdy====") ;
		if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iFdy > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iFdy));
									}
									
								if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
									}
								}
							
						}
						catch(Exception e) {
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
										}
								}

							if (cmbpinfo.iFdy > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iFdy));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}
						}
						catch(Exception e)
						{}
				}	
			
		 }
	}
		else if(fdy.equals("N") && vp.equals("N")){
			// In this branch the table shows iPrice and iYield. The summary labels are filled the
			// same way in all four branches.
			System.out.println("yield & price====") ;
		if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iYield > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iYield));
									}
									
								if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
									}
								}
							
						}
						catch(Exception e) {
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
										}
								}

							if (cmbpinfo.iYield > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iYield));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}
						}
						catch(Exception e)
						{}
				}	
			
		 }
				}
	}
}
