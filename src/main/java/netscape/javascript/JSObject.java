package netscape.javascript;

import java.applet.Applet;
import java.applet.AppletContext;

import sun.plugin.javascript.JSContext;

/**
 * The JSObject class represents a reference to an object in   
 * JavaScript. You cannot create an JSObject directly. The only way 
 * to obtain an JSObject is by calling the getWindow       
 * method.                                                 
 *
 * JSObjects can be passed back to JavaScript, converted   
 * back to the original JSObject in Java, or used as       
 * arguments to the methods of this class.                 
 *
 * @see     netscape.javascript.JSException     
**/

public abstract class JSObject {

    /** 
     * Call a JavaScript method.
     * @param methodName the name of the method to call.
     * @param args an array of arguments to the method.
     * @exception JSException if obj is not a JavaScript object,
     *                              or if any other JavaScript error occurs.
     * @return an object wrapping the return value                   
     */
    public abstract Object 
        call(String methodName, Object[] args) throws JSException; 

    /** 
     * Evaluate a JavaScript expression.                      
     * @param s a string containing the JavaScript expression. 
     * @exception JSException if any JavaScript error occurs.                                                   
     * @return an object wrapping the return value.            
     */
    public abstract Object 
        eval(String s) throws JSException;

    /** 
     * Retrieve a named member of a JavaScript object.
     * @param name the name of the member to retrieve.
     * @exception JSException if obj is not a JavaScript object,
     *                              or if any other JavaScript error occurs.
     * @return an object wrapping the named member.  
     */
    public abstract Object getMember(String name)
        throws JSException;

    /** 
     * Set a named member of a JavaScript object.                      
     * @param name the name of the member to set.                       
     * @param value an object containing the new value for the member.
     * @exception JSException if obj is not a JavaScript object,       
     *                              or if any other JavaScript error occurs.
    **/

    public abstract void setMember(String name, Object value) 
        throws JSException;
 
    /** 
     * Remove a named member from a JavaScript object.         
     * @param name the name of the member to remove.           
     * @exception JSException if any JavaScript error occurs.   
    **/
    public abstract void removeMember(String name)
        throws JSException;

    /** 
     * Retrieve an indexed member of a JavaScript object.      
     * This method works with objects that are arrays and also 
     * with JavaScript objects that have properties named 0,   
     * 1, 2, ... for indexing the object.                      
     * @param index the index of the member to retrieve.       
     * @exception JSException if obj is not a JavaScript object,
     *                              or if any other JavaScript error occurs.
     * @return an object wrapping the indexed member of the array. 
    **/

    public abstract Object getSlot(int index)
        throws JSException;
    
    /**
     * Set an indexed member of the JavaScript object. 
     * @param index the index of the member to set. 
     * @param value an object containing the                       
     *                    new value for the indexed member. 
     * @exception JSException if obj is not a JavaScript object, 
     *                              or if any other JavaScript error occurs. 
    **/
    public abstract void setSlot(int index, Object value)
        throws JSException;


    /**                                                         
     * Return the JSObject for the window containing a specified
     * applet.                                                  
     * @param applet the applet whose "window" is requested.    
     * @exception JSException if no window object is available for the applet.
     * @return the JSObject corresponding to the
                 window containing the applet. 
    **/
    public static JSObject getWindow(Applet applet) 
        throws JSException {
            // Only a JSContext applet context can supply the window; any other kind falls through
            // to the exception.
            AppletContext ctx = applet.getAppletContext();
            JSObject retVal = null;
            if (ctx instanceof JSContext) {
                 JSContext jsc = (JSContext) ctx;
                 retVal = jsc.getJSObject();
            }
            // Both the wrong context type and a null window from JSContext end here, so callers
            // never receive null.
            if (retVal == null) {
		throw new JSException();
            }
            return retVal;
    }


    /**
     * The constructor is protected, so instances come only from subclasses, obtained through
     * getWindow.
     */
    protected                                   
    JSObject() {                                
        super();                                
    }                                           
}
