/*
 * Builds a modal yes/no confirmation around a JOptionPane whose two options are custom buttons
 * with icons and, when a Localizer is given, localized labels. Each button's listener stores the
 * button itself as the pane's value, which ends the modal dialog. show() then compares that value
 * by identity against the two buttons to pick the answer.
 */
package com.garsazo.webcam.app;

import com.garsazo.webcam.net.IconLoader;
import com.garsazo.webcam.net.Localizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Wraps a JOptionPane with its own Yes and No buttons. show() returns 0 for Yes, 1 for No and
 * JOptionPane.CLOSED_OPTION when the window is closed.
 */
public class ConfirmDialog {

	private JFrame owner;
	private String title;
	private String message;
	private JOptionPane optionPane;
	private JButton yesButton; 
	private JButton noButton;
	
	public ConfirmDialog(JFrame owner, Localizer messages, String message, String title) {
		this.owner = owner;
		this.title = title;
		this.message = message;
		
		
		yesButton = new JButton("Yes");
		// With a null Localizer the English labels stay; otherwise the button is replaced by a new
		// one, so the icon and listener must be attached after this check.
		if(messages!=null)
			yesButton = new JButton(messages.getText("button.yes"));
		
	    yesButton.setIcon(IconLoader.load("images/ok24.png"));
	    yesButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// optionPane is assigned later in the constructor but is only read on a click,
                	// so it is set by then; changing the value hides the dialog made by
                	// createDialog.
                	optionPane.setValue(yesButton);
                }
    		}
	    );
	    
		noButton = new JButton("No");
		if(messages!=null)
			noButton = new JButton(messages.getText("button.no"));
		
	    noButton.setIcon(IconLoader.load("images/cancel24.png"));
	    noButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	optionPane.setValue(noButton);
                }
    		}
	    );		
	    
		
		JButton[] options = {yesButton, noButton};
	       
	    // The pane is built after the buttons because it takes them as its options; with an
	    // options array supplied, the DEFAULT_OPTION type does not decide the buttons shown.
	    optionPane = new JOptionPane(this.message,
	                                JOptionPane.ERROR_MESSAGE,
	                                JOptionPane.DEFAULT_OPTION,
	                                IconLoader.load("images/help32.png"),
	                                options,
	                                null);				
						
	}
	
	public int show() {

        int resultVal=JOptionPane.CLOSED_OPTION;
        
        // A new dialog is made on each call; it is modal, so setVisible blocks and the value is
        // read only after the user answers or closes it.
        JDialog dialog = optionPane.createDialog(owner, title);
        dialog.setVisible(true);

        if (optionPane.getValue() == yesButton)
        	resultVal=0;
        else if (optionPane.getValue() == noButton)
        	resultVal=1;
        	
        return resultVal;
	}
}
