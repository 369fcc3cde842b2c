/*
 * Shows the first-launch message box when the main menu opens, tracked by a marker file named
 * .gamelaunched in the working directory. A second marker under config/MCC Extras forces the
 * message once more and is deleted after use. ResetFirstStart removes the main marker so the
 * message shows again.
 */
package com.dratedor.ConfigChecker.components;

import com.dratedor.ConfigChecker.util.ModData;
import com.dratedor.ConfigChecker.util.PopupMessage;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class FirstLaunchMessageHandler {

    public static void RunChecks() {

        if (!ModData.config.firstStartMessageBox.enabled) {
            return;
        }

        File firstStartMarker = new File("config//MCC Extras//.forcefirstlaunchmessage");

        if (firstStartMarker.exists()) {
            DisplayMessage();
            firstStartMarker.delete();
        } else if (!new File(".gamelaunched").exists()) {
            DisplayMessage();
        }

    }

    /**
     * Returns true only when the marker existed and was deleted; a missing marker or any exception
     * gives false.
     */
    public static boolean ResetFirstStart() {
        File marker = new File(".gamelaunched");

        try {
            if (!marker.exists()) {
                return false;
            } else {
                return marker.delete();
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static void DisplayMessage() {

        final JFrame jf = new JFrame();

        if (ModData.config.firstStartMessageBox.topmost) {
            jf.setAlwaysOnTop(true);
        }

        new PopupMessage().PopulateMessage(jf, "First Launch Message", ModData.config.firstStartMessageBox.message, "", "", 2);

        try {
            File marker = new File(".gamelaunched");
            // Creating the marker makes later main-menu visits skip the message; createNewFile
            // just returns false if the file is already there.
            marker.createNewFile();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getStackTrace());
        }


    }

}
