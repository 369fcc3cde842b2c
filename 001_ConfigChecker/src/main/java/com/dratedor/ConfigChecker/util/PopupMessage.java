/*
 * Builds a fixed-size Swing panel that reports a launch problem and shows it as a modal option
 * dialog. The constructor places a title, an icon slot, a memory comparison block, a scrolling
 * message area and a help link at absolute positions. PopulateMessage fills title and message
 * through TagHandler.tagString and hides the memory block when no current value is given. It picks
 * buttons, window title, label wording and icon from the action code, then blocks until a button
 * is chosen or the dialog closes.
 */
package com.dratedor.ConfigChecker.util;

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
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class PopupMessage extends JPanel {

    JLabel dialogTitle;
    JLabel imageLabel;
    JLabel currentLabel;
    JLabel recommendedLabel;
    JLabel currentMemory;
    JLabel recommendedMemory;
    JScrollPane scrollPane;
    JTextArea dialogMessage;

    public PopupMessage(){

        // With no layout manager each child shows only where its setBounds puts it, and the panel
        // has no preferred size of its own, which is why PopulateMessage sets one.
        setLayout(null);

        dialogTitle = new JLabel("A Problem was Detected while Launching the Game");
        dialogTitle.setHorizontalAlignment(SwingConstants.CENTER);
        dialogTitle.setFont(new Font("Segoe UI", Font.BOLD, 20));
        dialogTitle.setBounds(0, 0, 578, 25);
        add(dialogTitle);

        imageLabel = new JLabel("");
        // LoadIcon scales every icon to this label's 135 by 140 size, so changing these bounds
        // resizes the icons too.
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

        // The 512 MB text is only a placeholder; PopulateMessage either overwrites it with the
        // given value or hides the label.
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
                    // Any failure to open the browser is swallowed, so the click then does
                    // nothing.
                    desktop.browse(URI.create("https://cubedhost.com/help/en/articles/1648388-how-do-i-allocate-more-memory-to-my-minecraft-launcher-client-side"));
                } catch (Exception ignored) {}
            }
        });
        lblClickHereTo.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblClickHereTo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        lblClickHereTo.setForeground(new Color(0, 0, 204));
        lblClickHereTo.setBounds(0, 261, 116, 14);
        add(lblClickHereTo);

    }

    /**
     * The path is looked up from the class loader's root; a missing resource or unreadable image
     * ends in the catch below and null is returned, which leaves the label without an icon.
     */
    private ImageIcon LoadIcon(String path){
        ImageIcon icon = null;
        try
        {
            // Get Image from resource via Java Class
            BufferedImage imagefromresource = ImageIO.read(getClass().getClassLoader().getResource(path));

            // Resize Image to fit just in case
            Image tmp = imagefromresource.getScaledInstance(imageLabel.getWidth(), imageLabel.getHeight(), Image.SCALE_SMOOTH);
            // getScaledInstance returns a plain Image, so it is drawn into a new ARGB buffer of
            // the same 135 by 140 size, keeping transparency.
            BufferedImage resized = new BufferedImage(imageLabel.getWidth(), imageLabel.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = resized.createGraphics();
            g2d.drawImage(tmp, 0, 0, null);
            g2d.dispose();

            // Now that the Image has been created with Transparency, assign image to javax.swing.ImageIcon
            icon = new ImageIcon(resized);
        }
        catch (Exception ignored) {}

        return icon;
    }

    /**
     * Display a message box panel.
     * @param parentArg The Swing JFrame the dialog should float over.
     * @param dialogTitlearg This is displayed at the top of the panel. Tags in this string are replaced.
     * @param dialogMessagearg This is displayed in the message box in free flowing text. Tags in this string are replaced.
     * @param action 0 = Warning, 1 = Error/Close Game action, anything else = Information. This alters the buttons, the dialog box icon and the title.
     * @return the index of the chosen option, or -1 if the dialog was closed.
     */
    public int PopulateMessage(JFrame parentArg, String dialogTitlearg, String dialogMessagearg, int action){
        return PopulateMessage(parentArg, dialogTitlearg, dialogMessagearg, "", "", action);
    }
    public int PopulateMessage(JFrame parentArg, String dialogTitlearg, String dialogMessagearg, String currentMemoryarg, String recommendedMemoryarg, int action){

        // set values
        dialogTitle.setText(TagHandler.tagString(dialogTitlearg));
        dialogMessage.setText(TagHandler.tagString(dialogMessagearg));
        // An empty current-memory string hides the whole memory block and the help link; the
        // shorter overload always passes empty strings, so its dialogs never show them.
        if(Objects.equals(currentMemoryarg, "")){
            currentLabel.setVisible(false);
            recommendedLabel.setVisible(false);
            lblClickHereTo.setVisible(false);
            currentMemory.setVisible(false);
            recommendedMemory.setVisible(false);
        }else{
            currentMemory.setText(currentMemoryarg);
            recommendedMemory.setText(recommendedMemoryarg);
        }

        Object[] options;
        int dialog_buttons;
        String title;

        // Action 0 gives two buttons and the Recommended wording, 1 gives only Close Game and the
        // Required wording, and any other value gives only Continue and keeps whatever the
        // recommended label currently says.
        if(action == 0){
            // Warning
            // Let the user choose between continuing and closing the game.
            options = new Object[]{"Continue", "Close Game"};
            // Because an options array is passed, JOptionPane shows those labels as the buttons
            // rather than the yes and no buttons of this type.
            dialog_buttons = JOptionPane.YES_NO_OPTION;
            title = "Modpack Configuration Checker - Warning";
            recommendedLabel.setText("Recommended:");
            imageLabel.setIcon(LoadIcon("Warning.png"));
        }else if(action == 1){
            // Error
            // The only option is to close the game.
            options = new Object[]{"Close Game"};
            dialog_buttons = JOptionPane.YES_NO_OPTION;
            title = "Modpack Configuration Checker - Error";
            recommendedLabel.setText("Required:");
            imageLabel.setIcon(LoadIcon("Error.png"));
        }else{
            // Information
            options = new Object[]{"Continue"};
            dialog_buttons = JOptionPane.YES_NO_OPTION;
            title = "Modpack Configuration Checker - Information";
            imageLabel.setIcon(LoadIcon("Information.png"));
        }

        // 585 by 315 covers the 578-wide title and the help link at y 261; without it the null
        // layout would leave the panel with no size inside the dialog.
        setPreferredSize(new Dimension(585, 315));
        // The result indexes the options array: for action 0, 0 means Continue and 1 means Close
        // Game; for other actions only 0 is a button.
        return JOptionPane.showOptionDialog(parentArg,this, title, dialog_buttons, JOptionPane.PLAIN_MESSAGE, null, options, null);

    }
    /**
     * Declared after the methods but still ready for use, since the constructor assigns it before
     * anything reads it.
     */
    private JLabel lblClickHereTo;
}
