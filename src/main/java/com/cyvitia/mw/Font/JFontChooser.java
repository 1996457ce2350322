/*
 * Shows three single-choice lists for family, style and size, with a preview label below them. Any
 * change in a list builds a new font from the lists, taking the current font's value for any list
 * with nothing chosen. The new font is stored with setFont and shown in the preview, so callers
 * read the choice back through getFont.
 */
package com.cyvitia.mw.Font;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Font picker: lists of families, styles and sizes with a preview. The picked font is kept as
 * this component's own font, so getFont() returns it.
 */
public class JFontChooser extends JPanel implements ListSelectionListener
{
	static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};
	static final String[] SIZES = {"8", "9", "10", "11", "12", "13", "14", "16", "18", "20", "24"};
	/**
	 * The family names are read once, when the chooser is built.
	 */
	JList jlFamily = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	JList jlStyle = new JList(STYLES);
	JList jlSize = new JList(SIZES);
	JLabel jlPreview = new JLabel("AaBbYyZz 12345", JLabel.CENTER);

	public JFontChooser(Font font)
	{
		super(new BorderLayout(5, 5));
		if(font == null)
			font = new Font("Dialog", Font.PLAIN, 12);
		JPanel jpLists = new JPanel(new GridLayout(1, 3, 5, 0));
		jpLists.setOpaque(false);
		JList[] lists = {jlFamily, jlStyle, jlSize};
		for(int i = 0; i < 3; i++)
		{
			lists[i].setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jpLists.add(new JScrollPane(lists[i]));
		}
		jlFamily.setSelectedValue(font.getFamily(), true);
		// The Font style constants match the STYLES order as indexes: PLAIN 0, BOLD 1, ITALIC 2,
		// and BOLD plus ITALIC 3.
		jlStyle.setSelectedIndex(font.getStyle());
		// A size that is not in SIZES, such as 15, leaves this list unselected, and the size then
		// comes from the current font.
		jlSize.setSelectedValue("" + font.getSize(), true);
		// The listeners are added only after the initial selections, so those selections don't run
		// valueChanged before setFont below has given it a current font to fall back on.
		for(int i = 0; i < 3; i++)
			lists[i].addListSelectionListener(this);
		jlPreview.setOpaque(true);
		jlPreview.setBackground(Color.white);
		jlPreview.setPreferredSize(new Dimension(480, 50));
		add(jpLists, BorderLayout.CENTER);
		add(jlPreview, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(490, 250));
		setFont(font);
		jlPreview.setFont(font);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		Font f = getFont();
		String sFamily = (String)jlFamily.getSelectedValue();
		String sSize = (String)jlSize.getSelectedValue();
		// The sizes are parsed from the SIZES strings; the style index is used as the style value
		// directly.
		f = new Font(sFamily == null ? f.getFamily() : sFamily,
			jlStyle.getSelectedIndex() < 0 ? f.getStyle() : jlStyle.getSelectedIndex(),
			sSize == null ? f.getSize() : Integer.parseInt(sSize));
		setFont(f);
		jlPreview.setFont(f);
	}
}
