/*
 * Shows the fixed help text in a read-only, wrapping text area inside a scroll pane, in a window
 * of its own. The constructor builds the components through initComponents and only then turns on
 * word wrapping, since help_area does not exist before that call. main opens a new window on the
 * event dispatch thread.
 */
package org.dorbetia.cw.jm01301;

import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/* The following class is a just a small window which displays
 * the following help text
 * 
 * */

public class Help extends JFrame {

	private static final long serialVersionUID = -4599662817039548668L;
	private final String HELP_TEXT = "Code snippet manager is an application designed" +
		" to make managing snippets of resuable code easier. Your snippets are displayed down the left" +
		" hand side. Use the plus button to add a new snippet and the minus button to delete (these options" +
		" are also accessible from the file menu). You can change how your snippets are organised by selecting a" +
		" sort setting from the drop down listand by clicking the ascending or descending buttons. Each snippet has" +
		" a number of data items stored about it most of which can be changed after creation. Please not that the" +
		" tags field must contain a list of comma seperated values which cannot contain any spaces. You can search" +
		" your snippets by entering a search term into the search field and then clicking the go button. This will" +
		" search your snippets by title, language and tags. After searching, click clear search to make all snippets visable again";

	private JTextArea help_area;
	private JScrollPane scroll_pane;

	public Help() {
		initComponents();
		// This must follow initComponents, which creates help_area. With line wrap already on,
		// lines now break between words instead of inside them.
		help_area.setWrapStyleWord(true);
	}

	private void initComponents() {

		scroll_pane = new JScrollPane();
		help_area = new JTextArea();

		// Closing the window disposes only this frame and leaves the rest of the application
		// running.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Help");
		help_area.setEditable(false);
		// Columns and rows set the text area's preferred size, 50 columns by 12 rows in the
		// 29-point font, which pack then uses to size the window.
		help_area.setColumns(50);
		help_area.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29));
		help_area.setLineWrap(true);
		help_area.setRows(12);
		help_area.setText(HELP_TEXT);
		scroll_pane.setViewportView(help_area);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// On both axes the scroll pane sits between two default container gaps, so it fills the
		// window apart from the margins.
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap()
						.addComponent(scroll_pane)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap()
						.addComponent(scroll_pane)
						.addContainerGap()));

		pack();
	}

	public static void main() {

		// invokeLater returns at once; the window is created and shown later on the Swing event
		// dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Help().setVisible(true);
			}
		});
	}

}
