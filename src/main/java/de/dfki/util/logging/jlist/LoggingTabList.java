package de.dfki.util.logging.jlist;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer.Tab;

/**
 * Logging tab list according to JList structure.
 * 
 * @invisible
 */
public class LoggingTabList extends JList
{
	
	/**
	 * Logging console list model definition for addressing specific log tabs during the
	 * runtime procedure according to the concept of tab containers.
	 * 
	 * @invisible
	 */
	public static class Model extends DefaultListModel
	{
		
		/**
		 * Public wrapper so callers can announce that the single row at pos changed, with tab as
		 * the event source. pos must be a valid index in this model.
		 */
		public void fireContentsChanged( Tab tab, int pos )
		{
			super.fireContentsChanged( tab, pos, pos );
		}
		
	}
	
	
	/**
	 * Rendering for separating log tab icon from text.
	 * 
	 * @invisible
	 */
	public static class TabCellRenderer extends DefaultListCellRenderer
	{
		
		public Component getListCellRendererComponent( JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus )
		{
			// One label is reused for every row, and the superclass sets its text. The icon is set
			// on each call, so a tab returning no icon does not keep the previous row's icon.
			JLabel label = (JLabel) super.getListCellRendererComponent( list, value,
					index, isSelected, cellHasFocus );
			// Every element in the model must be a Tab; anything else throws ClassCastException
			// here.
			label.setIcon( ((Tab) value).getIcon() );
			
			return label;
		}
	}
	
	
	private Model tabListModel = null;
	private JPopupMenu popupMenuTabList = null;
	private JMenuItem menuItemClear = null;
	private JMenuItem menuItemDismiss = null;
	private JMenuItem menuItemInsertSeparator = null;
	private TabCellRenderer tabCellRenderer = null;
	private JMenuItem menuItemDismissAll = null;
	
	
	public LoggingTabList()
	{
		super();
		initialize();
	}
	
	
	/**
	 * This method initializes this class
	 */
	private void initialize()
	{
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		setCellRenderer( getTabCellRenderer() );
		// The model installed here is the lazily built instance, so changes made through
		// getTabListModel appear in this list.
		setModel( getTabListModel() );
	}
	
	
	/**
	 * This method returns the tabListModel property.
	 * 
	 * @return LoggingTabList.Model
	 */
	public Model getTabListModel()
	{
		if( tabListModel == null ) tabListModel = new Model();
		
		return tabListModel;
	}
	
	
	/**
	 * This method returns the popupMenuTabList property.
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	public JPopupMenu getPopupMenuTabList()
	{
		if( popupMenuTabList == null )
		{
			// Items are ordered clear, insert separator, dismiss, dismiss all, unlike the popup in
			// the message container.
			popupMenuTabList = new JPopupMenu();
			popupMenuTabList.add( getMenuItemClear() );
			popupMenuTabList.add( getMenuItemInsertSeparator() );
			popupMenuTabList.add( getMenuItemDismiss() );
			popupMenuTabList.add( getMenuItemDismissAll() );
		}
		return popupMenuTabList;
	}
	
	
	/**
	 * This method returns the menuItemClear property.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getMenuItemClear()
	{
		if( menuItemClear == null )
		{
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
	public JMenuItem getMenuItemDismiss()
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
	public JMenuItem getMenuItemInsertSeparator()
	{
		if( menuItemInsertSeparator == null )
		{
			menuItemInsertSeparator = new JMenuItem();
			menuItemInsertSeparator.setText( "insert separator" );
		}
		
		return menuItemInsertSeparator;
	}
	
	
	/**
	 * This method returns the tabCellRenderer property.
	 * 
	 * @return LoggingTabList.TabCellRenderer
	 */
	private TabCellRenderer getTabCellRenderer()
	{
		if( tabCellRenderer == null ) tabCellRenderer = new TabCellRenderer();
		
		return tabCellRenderer;
	}
	
	
	/**
	 * This method returns the menuItemDismissAll property.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getMenuItemDismissAll()
	{
		if( menuItemDismissAll == null )
		{
			menuItemDismissAll = new JMenuItem();
			menuItemDismissAll.setText( "dismiss all" );
		}
		
		return menuItemDismissAll;
	}
	
}
