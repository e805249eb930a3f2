/*
 * Shows a modal quick-start screen built from localized HTML, with a checkbox that turns off the
 * wizard and a Go image that starts a language-specific guide program. The constructor reads the
 * SHOW_WIZARD setting to preset the checkbox, and the checkbox keeps the showWizard field current.
 * That field is written back to the database both when Go is clicked and when the window is closed
 * from its frame.
 */
package com.garsazo.webcam.app;

import com.garsazo.webcam.data.Settings;
import com.garsazo.webcam.net.Database;
import com.garsazo.webcam.net.DatabaseException;
import com.garsazo.webcam.net.IconLoader;
import com.garsazo.webcam.net.Localizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WelcomeDialog extends JDialog {

	/**
	 * Starts as true so an unreadable setting keeps the wizard shown; only the exact stored string
	 * false turns it off.
	 */
	private boolean showWizard = true;
	private Localizer messages;
	
	public WelcomeDialog(JFrame parent, Localizer messages) {
		super(parent,"",true);
		
		// Any database failure is ignored here and leaves the default in place.
		try (Connection con = Database.connect()) {
			Settings settings = new Settings();
			settings.setKey("SHOW_WIZARD");
			settings.load(con);
			if (settings.get().equals("false")) {
				showWizard = false;
			}
		} catch (DatabaseException | SQLException e) {

		}
		
		this.messages = messages;
		this.setTitle(this.messages.getText("welcomeScreen.quickStartGuide"));
		JPanel holderPanel = new JPanel();
		holderPanel.setBackground(Color.WHITE);
		holderPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		holderPanel.setLayout(new BoxLayout(holderPanel, BoxLayout.PAGE_AXIS));
		
		// The localized texts and font family are spliced into HTML that the JLabel renders; the
		// guide title key appears twice, as the heading and as the lead-in of the white side text.
		String stmt = "<html>" +
		"<body bgcolor='#2CCDFF' width='500' height='300'>" +
		"<table cellpadding='5' cellspacing='5' border='0'><tr><td align='left' width='350' valign='top'><br><br><font style='font-family:"+this.messages.getFontFamily()+";font-weight:bold;font-size:20px'>CamShot<br><font style='color:#0571B0;'>"+this.messages.getText("welcomeScreen.quickStartGuide")+"</font></td>" +
		"<td align='right' width='150' valign='top'><font style='color:#FFFFFF;font-family:"+this.messages.getFontFamily()+";font-size:10px;font-weight:bold'><br><br><font style='font-weight:bold;font-size:12px'>"+this.messages.getText("welcomeScreen.quickStartGuide")+"</font> " +
		this.messages.getText("welcomeScreen.qsgStmt1")+"<br>"+
		this.messages.getText("welcomeScreen.qsgStmt2")+"<br><br>"+

		" "+this.messages.getText("welcomeScreen.qsgStmt3")+"<br>"+
		this.messages.getText("welcomeScreen.qsgStmt4")+"<br>"+
		this.messages.getText("welcomeScreen.qsgStmt5")+"<br>"+
		this.messages.getText("welcomeScreen.qsgStmt6")+"<br><br>"+

		this.messages.getText("welcomeScreen.qsgStmt7")+" <br>"+
		this.messages.getText("welcomeScreen.qsgStmt8")+
		"<br></font></td></tr></table></body></html>";

		holderPanel.add(new JLabel(stmt));		
		
		this.getContentPane().add(holderPanel,BorderLayout.CENTER);
		
		//go button
		JLabel btnGo = new JLabel(IconLoader.load("images/btnGo.gif"));
		// A JLabel serves as the button, so clicks come through a MouseListener; the enter and
		// exit handlers switch to a hand cursor to show it is clickable.
		btnGo.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent evt) {
				try (Connection con = Database.connect()) {
					Settings settings = new Settings();
					settings.setKey("SHOW_WIZARD");
					// The preference is stored before the launch, so it is kept even when starting
					// the guide fails.
					settings.save(Boolean.toString(showWizard));
					settings.store(con);
					
					// Language codes are compared case-insensitively: ZH picks the chi guide, GB
					// the schi guide, and any other code the default executable in the qsg
					// directory.
					if (messages.getLanguage().equalsIgnoreCase("ZH")) {
						Runtime.getRuntime().exec(new String[] {Settings.getDirectory("qsg")+File.separator+"CmsQsg-chi.EXE"});
					} else if (messages.getLanguage().equalsIgnoreCase("GB")) {
						Runtime.getRuntime().exec(new String[] {Settings.getDirectory("qsg")+File.separator+"CmsQsg-schi.EXE"});
					} else {
						Runtime.getRuntime().exec(new String[] {Settings.getDirectory("qsg")+File.separator+"CmsQsg.EXE"});
					}
					
					// The dialog closes only after a successful launch. On a DatabaseException or
					// IOException it stays open and the stack trace is printed.
					dispose();
				} catch (DatabaseException | SQLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			public void mousePressed(MouseEvent evt) {
				
			}
			
			public void mouseReleased(MouseEvent evt) {
				
			}
			
			public void mouseEntered(MouseEvent evt) {
				Component c = evt.getComponent();
				c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			
			public void mouseExited(MouseEvent evt) {
				Component c = evt.getComponent();
				c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
		});
	
		JPanel goPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		goPanel.setBackground(Color.WHITE);
		goPanel.add(btnGo);
		
		//show wizard checkbox
		final JCheckBox checkBox = new JCheckBox(this.messages.getText("welcomeScreen.dontShowWizard"));
		// The checkbox is the inverse of showWizard: checked means the wizard is not shown.
		if (!showWizard)
			checkBox.setSelected(true);
		checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (checkBox.isSelected()) 
					showWizard = false;
				else
					showWizard = true;
			}
		});
		checkBox.setBackground(Color.WHITE);
		checkBox.setFocusable(false);
		
		JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkPanel.setBackground(Color.WHITE);
		checkPanel.add(checkBox);
		
		//bottom panel
		holderPanel = new JPanel();
		holderPanel.setBackground(Color.WHITE);
		holderPanel.setBorder(BorderFactory.createEmptyBorder(0,12, 0, 12));
		// Zero rows and two columns put the checkbox on the left and the Go image on the right in
		// a single row.
		holderPanel.setLayout(new GridLayout(0, 2));
		holderPanel.add(checkPanel);
		holderPanel.add(goPanel);
		this.getContentPane().add(holderPanel,BorderLayout.SOUTH);
		
		//save the wizard preference when the dialog is closed
        this.addWindowListener(new WindowListener(){
            
            // This fires when the user closes the window from its frame, not for the dispose()
            // after Go, which has already stored the setting; save errors here are ignored.
            public void windowClosing(WindowEvent we){
            	try (Connection con = Database.connect()) {
					Settings settings = new Settings();
					settings.setKey("SHOW_WIZARD");
					settings.save(Boolean.toString(showWizard));
					settings.store(con);
				} catch (DatabaseException | SQLException e) {

				}

            }
            public void windowOpened(WindowEvent we){}
            public void windowClosed(WindowEvent we){}
            public void windowIconified(WindowEvent we){}
            public void windowDeiconified(WindowEvent we){}
            public void windowActivated(WindowEvent we){}
            public void windowDeactivated(WindowEvent we){}
        });		

		
		// pack sizes the dialog to the HTML label's declared width and height first, so the
		// centering below uses the final size.
		this.pack();
		this.setResizable(false);
		
		//Center the window relative to the parent.
		this.setLocationRelativeTo(parent);
		
	}
	
}
