/*
 * Builds a fixed-layout Swing panel that reports a memory problem and shows it inside a modal
 * option dialog. The constructor places every child at absolute pixel bounds with default texts.
 * PopulateMessage then overwrites the title, message and memory values, picks the buttons, window
 * title and icon from its action code, and blocks until the user chooses. LoadIcon scales to
 * imageLabel's size, so it gives a usable icon only after the constructor has set those bounds.
 */
package com.dratedor.ConfigChecker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URI;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class MessageClass extends JPanel {
	JLabel dialogTitle;
    JLabel imageLabel;
	JLabel currentLabel;
	JLabel recommendedLabel;
	JLabel currentMemory;
	JLabel recommendedMemory;
	JScrollPane scrollPane;
	JTextArea dialogMessage;
	private JLabel lblClickHereTo;
    
	//Load our image
    private ImageIcon LoadIcon(String path) {
    	ImageIcon icon = null;
    	try {
    	    // Reads the image from the classpath and scales it to the label's current size, 135 by
    	    // 140 from its bounds. It draws the result into an ARGB buffer so transparency
    	    // survives. A missing resource or any read failure lands in the empty catch, and the
    	    // method returns null, which setIcon treats as no icon.
    	    BufferedImage imagefromresource = ImageIO.read(getClass().getClassLoader().getResource(path));
    	    Image tmp = imagefromresource.getScaledInstance(imageLabel.getWidth(), imageLabel.getHeight(), Image.SCALE_SMOOTH);
    	    BufferedImage resized = new BufferedImage(imageLabel.getWidth(), imageLabel.getHeight(), BufferedImage.TYPE_INT_ARGB);
    	    Graphics2D g2d = resized.createGraphics();
    	    g2d.drawImage(tmp, 0, 0, null);
    	    g2d.dispose();
    	    icon = new ImageIcon(resized);
    	}catch (Exception ex) { }
    	return icon;  
    }
	
	public MessageClass() {
		// With a null layout every child needs explicit bounds, and the panel computes no useful
		// preferred size by itself, which is why PopulateMessage sets one before showing it.
		setLayout(null);
		
		dialogTitle = new JLabel("A Problem was Detected while Launching the Game");
		dialogTitle.setHorizontalAlignment(SwingConstants.CENTER);
		dialogTitle.setFont(new Font("Segoe UI", Font.BOLD, 20));
		dialogTitle.setBounds(0, 0, 578, 25);
		add(dialogTitle);
		
		imageLabel = new JLabel("");
		// These bounds fix the size LoadIcon scales every icon to, so changing them changes the
		// drawn image size.
		imageLabel.setBounds(18, 50, 135, 140);
		add(imageLabel);

		
		currentLabel = new JLabel("Current Memory:");
		currentLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14));
		currentLabel.setBounds(0, 201, 116, 25);
		add(currentLabel);
		
		recommendedLabel = new JLabel("Recommended:");
		recommendedLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14));
		recommendedLabel.setBounds(0, 225, 104, 25);
		add(recommendedLabel);
		
		// PopulateMessage overwrites this text whenever its current-memory argument is not the
		// empty string.
		currentMemory = new JLabel("512 MB");
		currentMemory.setForeground(new Color(165, 42, 42));
		currentMemory.setFont(new Font("Segoe UI", Font.BOLD, 12));
		currentMemory.setBounds(114, 202, 51, 24);
		add(currentMemory);
		
		recommendedMemory = new JLabel("512 MB");
		recommendedMemory.setForeground(new Color(0, 100, 0));
		recommendedMemory.setFont(new Font("Segoe UI", Font.BOLD, 12));
		recommendedMemory.setBounds(114, 226, 51, 24);
		add(recommendedMemory);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(175, 36, 385, 222);
		add(scrollPane);
		
		dialogMessage = new JTextArea();
		// The text area is the scroll pane's viewport view, so long messages wrap at word
		// boundaries and scroll vertically inside the 385 by 222 area.
		scrollPane.setViewportView(dialogMessage);
		dialogMessage.setText("Modpack Configuration Checker has detected that you have not assigned the required amount of memory to this modpack.\r\n\r\nNot meeting the memory requirements will result in poor performance, resulting in freezing and crashes.\r\n\r\nTo play this modpack you must exit the game and assign more memory to this modpack now.");
		dialogMessage.setEditable(false);
		dialogMessage.setLineWrap(true);
		dialogMessage.setWrapStyleWord(true);
		dialogMessage.setFont(new Font("Yu Gothic UI Semibold", Font.PLAIN, 14));
		
		lblClickHereTo = new JLabel("<HTML><U>Click Here for Help</U></HTML>");
		lblClickHereTo.addMouseListener(new MouseAdapter() {
			@Override
		    public void mouseClicked(MouseEvent e) {
				Desktop desktop = Desktop.getDesktop();
			    try {
			        // Any failure to open the browser is swallowed, so the click then has no
			        // visible effect.
			        desktop.browse(new URI("https://cubedhost.com/help/en/articles/1648388-how-do-i-allocate-more-memory-to-my-minecraft-launcher-client-side"));
			    } catch (Exception ec) {
			    }
		    }
		});
		lblClickHereTo.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblClickHereTo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblClickHereTo.setForeground(new Color(0, 0, 204));
		lblClickHereTo.setBounds(0, 261, 116, 14);
		add(lblClickHereTo);
	}
	
    public int PopulateMessage(JFrame parentArg, String dialogTitlearg, String dialogMessagearg, String currentMemoryarg, String recommendedMemoryarg, int action) {
    	dialogTitle.setText(dialogTitlearg);
    	dialogMessage.setText(dialogMessagearg);
    	// Only the exact empty string hides the memory rows and the help link; a null argument
    	// reaches the else branch and is set as label text. This method never makes hidden
    	// components visible again, so a panel reused after an empty call keeps them hidden.
    	if ("".equals(currentMemoryarg)) {
    		currentLabel.setVisible(false);
    		recommendedLabel.setVisible(false);
    		lblClickHereTo.setVisible(false);
    		currentMemory.setVisible(false);
    		recommendedMemory.setVisible(false);
    	} else {
    	currentMemory.setText(currentMemoryarg);
    	recommendedMemory.setText(recommendedMemoryarg);
    	}

        // The value returned at the end is the index of the clicked entry in options. For action
        // 0, Continue gives 0 and Close Game gives 1. Closing the dialog without a choice gives
        // JOptionPane.CLOSED_OPTION, which is -1.
        final Object options[];
        final int dialog_buttons;
        final String title;
        
        //OptionDialog Options
        if (action == 0) {
        	options = new Object[] {"Continue", "Close Game"};
        	dialog_buttons = JOptionPane.YES_NO_OPTION;
        	title = "Modpack Configuration Checker - Warning";
        	recommendedLabel.setText("Recommended:");
        	
        	imageLabel.setIcon(LoadIcon("Warning.png"));
        	
        } else if (action == 1) {
        	options = new Object[] {"Close Game"};
        	dialog_buttons = JOptionPane.YES_NO_OPTION;
        	title = "Modpack Configuration Checker - Error";
        	recommendedLabel.setText("Required:");
        	
        	imageLabel.setIcon(LoadIcon("Error.png"));
        	
        } else {
        	options = new Object[] {"Continue"};
        	dialog_buttons = JOptionPane.YES_NO_OPTION;
        	title = "Modpack Configuration Checker - Information";
        	
        	imageLabel.setIcon(LoadIcon("Information.png"));
        }
        
        //Resize our message
        this.setPreferredSize(new Dimension(585, 315));
		
		//Show the window and wait for user response
		// Because options is non-null, the buttons come from options rather than from
		// dialog_buttons.
        return JOptionPane.showOptionDialog(parentArg, this, title, dialog_buttons, JOptionPane.PLAIN_MESSAGE, null, options, null);

	}
	
}
