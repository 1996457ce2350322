/*
 * Collects a proxy user name and password for the owning applet. OK, whether from the button or
 * Enter in the password field, checks that neither field is empty, then stores both trimmed values
 * on the applet and clears bWait. Help only shows an explanatory dialog and changes no state.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserNamePswd extends JPanel implements ActionListener {
	private static String OK = "ok";
	private static String HELP = "help";
	private Frame controllingFrame;
	private JPasswordField passwordField;
	private JTextField UserNameField;
	QuoteApplet qApp;
	/**
	 * Starts true and turns false only after an accepted OK; Help or a rejected OK leaves it true.
	 */
	public boolean bWait = true;

	public UserNamePswd(JFrame frame, QuoteApplet app) {
		qApp = app;
		controllingFrame = frame;
		
		passwordField = new JPasswordField(10);
		// Pressing Enter in the password field sends the same OK command as the button, so it
		// submits the form.
		passwordField.setActionCommand(OK);
		passwordField.addActionListener(this);
		UserNameField = new JTextField();
		

		JLabel label = new JLabel("Password: ");
		JLabel label2 = new JLabel("UserName: ");
		label.setLabelFor(passwordField);
		label2.setLabelFor(UserNameField);
		JComponent buttonPane = createButtonPanel();

		JPanel labelPane = new JPanel(new GridLayout(0, 1));
		JPanel fieldPane = new JPanel(new GridLayout(0, 1));
		labelPane.add(label2);
		labelPane.add(label);
		fieldPane.add(UserNameField);
		fieldPane.add(passwordField);
		add(labelPane);
		add(fieldPane);
		add(buttonPane);
	}

	protected JComponent createButtonPanel() {
		JPanel p = new JPanel(new GridLayout(0, 1));
		JButton okButton = new JButton("OK");
		JButton helpButton = new JButton("Help");

		okButton.setActionCommand(OK);
		helpButton.setActionCommand(HELP);
		okButton.addActionListener(this);
		helpButton.addActionListener(this);

		p.add(okButton);
		p.add(helpButton);

		return p;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if (OK.equals(cmd)) {

			// The emptiness check runs on the untrimmed field contents, before the trimming
			// applied when storing.
			if (passwordField.getPassword().length == 0
					|| UserNameField.getText().equals("")) {
				JOptionPane.showMessageDialog(controllingFrame, "UserName or Password cann't be blank");
			} else {
				qApp.sProxyUsrName = UserNameField.getText().trim();
				// The password char array is turned into a String and trimmed, so leading and
				// trailing spaces are dropped.
				qApp.sProxyPswd = new String(passwordField.getPassword()).trim();
				bWait = false;
			}
		}

		// Message if pass help button
		else {
			JOptionPane.showMessageDialog(controllingFrame,"\t\t\t\t\t You are behind a proxy,which requires authentication\t\t\n If you are not aware of username and password please contact your local system administrator");
		}
	}

	/**
	 * Focus goes to the password field, not the user name field.
	 */
	protected void resetFocus() {
		passwordField.requestFocusInWindow();
	}
}
