/*
 * Builds a month grid of day buttons in a dialog owned by the order window or the modify window.
 * The arrow buttons step the month, and a click on a day writes that date into the owner's GTD
 * field and closes the dialog. cMonth is the only state: it stays on day 1 while the user browses,
 * and it drives both the grid and the text written.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * GTD date picker. Type 1 writes the picked date into the OrderFrame's jtGTD, type 2 into the
 * ModifyOrderFrame's, as dd-MM-yyyy (the layout valid_Validity parses).
 */
public class NESTCalendar extends JDialog implements ActionListener
{
	Calendar cMonth;
	OrderFrame oOrder;
	ModifyOrderFrame oModify;
	int iType;
	JLabel jlMonth = new JLabel("", JLabel.CENTER);
	JPanel jpDays = new JPanel(new GridLayout(7, 7));
	JButton jbPrev = new JButton("<"), jbNext = new JButton(">");

	public NESTCalendar(Calendar cStart, boolean bModal, OrderFrame of, int type, ModifyOrderFrame mf)
	{
		// Type 1 makes the order window the owner. Any other type makes the modify window the
		// owner, and that window is also where the date is written.
		super(type == 1 ? (java.awt.Frame)of : mf, "Select Date", bModal);
		oOrder = of;
		oModify = mf;
		iType = type;
		// Cloning the start leaves the caller's calendar alone. Setting the date to day 1 lets
		// fillMonth read the month's first weekday from DAY_OF_WEEK.
		cMonth = (Calendar)(cStart == null ? Calendar.getInstance() : cStart).clone();
		cMonth.set(Calendar.DATE, 1);
		JPanel jpTop = new JPanel(new BorderLayout());
		jpTop.add(jbPrev, BorderLayout.WEST);
		jpTop.add(jlMonth, BorderLayout.CENTER);
		jpTop.add(jbNext, BorderLayout.EAST);
		jbPrev.addActionListener(this);
		jbNext.addActionListener(this);
		getContentPane().add(jpTop, BorderLayout.NORTH);
		getContentPane().add(jpDays, BorderLayout.CENTER);
		fillMonth();
		setSize(330, 250);
		setResizable(false);
		setLocationRelativeTo(getOwner());
		// For a modal dialog this call blocks until the dialog is disposed, so the constructor
		// returns only after a pick or a close.
		setVisible(true);
	}

	void fillMonth()
	{
		jpDays.removeAll();
		jlMonth.setText(format("MMMM yyyy"));
		String[] sDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
		for(int i = 0; i < 7; i++)
			jpDays.add(new JLabel(sDays[i], JLabel.CENTER));
		// This counts the blank cells before day 1: a Sunday start gives 0, and a Wednesday start
		// (4) gives 3, so day 1 lands in cell 3 and a 31-day month ends in cell 33. The 42 cells
		// make six weeks, enough for a Saturday start with 31 days, which ends in cell 36.
		int iBlank = cMonth.get(Calendar.DAY_OF_WEEK) - 1;
		int iLast = cMonth.getActualMaximum(Calendar.DATE);
		for(int i = 0; i < 42; i++)
		{
			int iDay = i - iBlank + 1;
			if(iDay < 1 || iDay > iLast)
			{
				jpDays.add(new JLabel());
				continue;
			}
			// The label is the bare day number because actionPerformed parses it back.
			JButton jb = new JButton("" + iDay);
			jb.setMargin(new java.awt.Insets(0, 0, 0, 0));
			jb.addActionListener(this);
			jpDays.add(jb);
		}
		// Components were removed and added, so the panel is laid out and painted again.
		jpDays.revalidate();
		jpDays.repaint();
	}

	// Formats in the calendar's own zone, so the day shown is the day picked.
	String format(String sPattern)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(sPattern);
		sdf.setTimeZone(cMonth.getTimeZone());
		return sdf.format(cMonth.getTime());
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == jbPrev || e.getSource() == jbNext)
		{
			cMonth.add(Calendar.MONTH, e.getSource() == jbPrev ? -1 : 1);
			fillMonth();
			return;
		}
		// A JButton's action command defaults to its label, so this reads the day that was
		// clicked.
		cMonth.set(Calendar.DATE, Integer.parseInt(e.getActionCommand()));
		String sDate = format("dd-MM-yyyy");
		if(iType == 1)
			oOrder.jtGTD.setText(sDate);
		else
			oModify.jtGTD.setText(sDate);
		dispose();
	}
}
