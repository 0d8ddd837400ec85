package de.dfki.util.logging.jlist;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Container holding the logging message components: a scrollable text pane and a popup
 * menu for clearing, dismissing and inserting a message separation line.
 * 
 * @invisible
 */
public class LoggingMessageContainer
{
	
	private JScrollPane scrollPaneLoggingMessages = null;
	private JTextPane textPaneLoggingMessages = null;
	
	private JPopupMenu popupMenuLoggingMessages = null;
	private JMenuItem menuItemClear = null;
	private JMenuItem menuItemDismiss = null;
	private JMenuItem menuItemInsertSeparator = null;
	private JMenuItem menuItemDismissAll = null;
	
	
	/**
	 * This method returns the scrollPaneLoggingMessages property. It sets up the default
	 * properties, since this class uses no MVC approach.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	JScrollPane getScrollPaneLoggingMessages()
	{
		// Built once. The view is the pane returned by getTextPaneLoggingMessages, so text written
		// to that pane shows here.
		if( scrollPaneLoggingMessages == null )
		{
			scrollPaneLoggingMessages = new JScrollPane();
			scrollPaneLoggingMessages.setViewportView( getTextPaneLoggingMessages() );
			// Explicit increments replace the ones the text pane would supply, so both an arrow
			// click and a page step scroll 10 pixels.
			scrollPaneLoggingMessages.getVerticalScrollBar().setUnitIncrement( 10 );
			scrollPaneLoggingMessages.getVerticalScrollBar().setBlockIncrement( 10 );
		}
		return scrollPaneLoggingMessages;
	}
	
	
	/**
	 * This method returns the textPaneLoggingMessages property.
	 * 
	 * @return javax.swing.JTextPane
	 */
	protected JTextPane getTextPaneLoggingMessages()
	{
		if( textPaneLoggingMessages == null ) textPaneLoggingMessages = new JTextPane();
		
		return textPaneLoggingMessages;
	}
	
	
	/**
	 * This method returns the popupMenuLoggingMessages property.
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	protected JPopupMenu getPopupMenuLoggingMessages()
	{
		// The order here is clear, dismiss, insert separator, dismiss all. Each item is created
		// once, and a Swing component has only one parent, so adding these items to another menu
		// would remove them from this one.
		if( popupMenuLoggingMessages == null )
		{
			popupMenuLoggingMessages = new JPopupMenu();
			popupMenuLoggingMessages.add( getMenuItemClear() );
			popupMenuLoggingMessages.add( getMenuItemDismiss() );
			popupMenuLoggingMessages.add( getMenuItemInsertSeparator() );
			popupMenuLoggingMessages.add( getMenuItemDismissAll() );
		}
		return popupMenuLoggingMessages;
	}
	
	
	/**
	 * This method initializes this class
	 */
	private void initialize()
	{
	}
	
	
	/**
	 * This method returns the menuItemClear property.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	protected JMenuItem getMenuItemClear()
	{
		if( menuItemClear == null )
		{
			// Only the label is set; no action is attached in this class.
			menuItemClear = new JMenuItem();
			menuItemClear.setText( "clear" );
		}
		return menuItemClear;
	}
	
	
	/**
	 * This method returns the menuItemDismiss property.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	protected JMenuItem getMenuItemDismiss()
	{
		if( menuItemDismiss == null )
		{
			menuItemDismiss = new JMenuItem();
			menuItemDismiss.setText( "dismiss" );
		}
		return menuItemDismiss;
	}
	
	
	/**
	 * This method returns the menuItemInsertSeparator property.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	protected JMenuItem getMenuItemInsertSeparator()
	{
		if( menuItemInsertSeparator == null )
		{
			menuItemInsertSeparator = new JMenuItem();
			menuItemInsertSeparator.setText( "insert separator" );
		}
		return menuItemInsertSeparator;
	}
	
	
	/**
	 * This method returns the menuItemDismissAll property.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	protected JMenuItem getMenuItemDismissAll()
	{
		if( menuItemDismissAll == null )
		{
			menuItemDismissAll = new JMenuItem();
			menuItemDismissAll.setText( "dismiss all" );
		}
		return menuItemDismissAll;
	}
	
}
