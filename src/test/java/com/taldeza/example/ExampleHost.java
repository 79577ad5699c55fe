/*
 * Each non-blank line of the steps file is one step, and its first word picks the action: a
 * channel call, faking the device maker, adding an app meta-data string, installing a package, or
 * a notification click through PushTransferActivity. The output marks the step with "> " and its
 * answer, any failure and each message the plugins sent to Dart with "< ". All steps share one
 * DartSide, so a setup done by an earlier step still holds for later ones.
 */
package com.taldeza.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.taldeza.flutter_push.DartSide;
import com.taldeza.flutter_push.PushTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The example host: registers both plugins on the host app's Activity as Flutter's registrant
 * does, then plays the Dart side, running the steps of the file named by -Dsteps. Started by
 * exec:java through JUnitCore (see README.md); its name keeps it out of the test run.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, so the plugins' log lines appear between the
        // steps that caused them.
        ShadowLog.stream = System.out;
        DartSide dart = new DartSide();
        ShadowPackageManager packageManager = shadowOf(dart.app.getPackageManager());
        // The meta steps put their entries into this same Bundle after it has been attached to the
        // app's package info.
        Bundle metaData = new Bundle();
        packageManager.getInternalMutablePackageInfo(dart.app.getPackageName()).applicationInfo.metaData = metaData;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            // A step splits at its first space only, so "call jpush setAlias "a1"" gives "call"
            // and everything after it. A blank line leaves step[0] empty and is skipped, as are
            // lines starting with #.
            String[] step = line.trim().split(" ", 2);
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                switch (step[0]) {
                    case "call":
                        // The limit of 3 keeps spaces inside the JSON arguments, and a call line
                        // with no third part passes null as the arguments. For example, jpush
                        // setTags ["t1","t2"] gives channel jpush, method setTags and a fastjson
                        // list of two strings.
                        String[] call = step[1].split(" ", 3);
                        Object answer = dart.call(call[0], call[1], call.length > 2 ? JSON.parse(call[2]) : null);
                        System.out.println("< " + answer);
                        break;
                    case "device":
                        // Both values are set because RomUtil accepts a match on either one.
                        ShadowBuild.setManufacturer(step[1]);
                        ShadowBuild.setBrand(step[1]);
                        break;
                    case "meta":
                        String[] entry = step[1].split("=", 2);
                        metaData.putString(entry[0], entry[1]);
                        break;
                    case "install":
                        PackageInfo app = new PackageInfo();
                        app.packageName = step[1];
                        packageManager.installPackage(app);
                        break;
                    case "open":
                    case "open-uri":
                        // The open step puts the text in the "extra" extra, and the open-uri step
                        // sets it as the intent's data. The transfer activity is then built and
                        // run, and settle lets its posted sends reach Dart before the activity it
                        // started is printed.
                        Intent intent = new Intent(dart.app, PushTransferActivity.class);
                        if (step[0].equals("open")) {
                            intent.putExtra("extra", step[1]);
                        } else {
                            intent.setData(Uri.parse(step[1]));
                        }
                        Robolectric.buildActivity(PushTransferActivity.class, intent).setup();
                        DartSide.settle();
                        Intent started = shadowOf(dart.app).getNextStartedActivity();
                        System.out.println("< started " + (started == null ? "nothing" : started.getComponent().getClassName()));
                        break;
                    default:
                        System.out.println("< unknown step");
                }
            } catch (Exception e) {
                // A failing step, such as device with nothing after it (index out of bounds), is
                // printed and the run goes on with the next line.
                System.out.println("< failed: " + e);
            }
            // Whatever the plugins sent while the step ran is printed and then cleared, so each
            // block of output belongs to one step.
            for (String received : dart.received) {
                System.out.println("< to Dart: " + received);
            }
            dart.received.clear();
        }
    }
}
