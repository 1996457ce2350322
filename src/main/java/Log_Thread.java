/**
 * Countdown thread that starts itself in the constructor, so it runs as soon as it is created.
 */
public class Log_Thread extends Thread
{
 QuoteApplet oQApplet;
 Log_Thread(QuoteApplet oQApp)
 {
  oQApplet = oQApp;
  start();
 }
 /**************************************************************************************************
 * Function Name 	: resumeRun
 * Parameters		: none
 * Return Value		: none
 * Description		: This method is used to resume this thread
 **************************************************************************************************/
 void resumeRun()
 {
  // Uses the deprecated Thread.resume, which has no effect unless the thread was suspended.
  resume();
 }
 /**************************************************************************************************
 * Function Name 	: run
 * Parameters		: none
 * Return Value		: none
 * Description		: Counts the applet's duration down once a second, then removes the tool tip
 **************************************************************************************************/
	
 public void run()
 {
 
  try
  {
    
    // The outer loop runs one countdown then clears the flag, so it ends after one pass unless
    // another thread sets the flag again.
    while(oQApplet.bLog_Thread_Show)
    {
		 // The duration drops by one each second, e.g. 5 removes the tool tip after about 5
		 // seconds; zero or less removes it at once.
		 while(oQApplet.iDuration > 0)
	  	{
	  	  sleep(1000);
	  	  System.out.println("Duration = "+oQApplet.iDuration);
	  	  oQApplet.iDuration = ((oQApplet.iDuration) - 1) ;
	  	} 
	  	oQApplet.bLog_Thread_Show = false;
	  	oQApplet.oToolTip.removeToolTip();
	  }
  }
  catch(Exception e){}
 }
}
