/*
 * Interactive driver for the game under Robolectric. main runs the play test through JUnitCore,
 * prints each failure's trace to standard error, and exits with 0 or 1. play starts a GameDriver,
 * lets three seconds of frames pass, then reads standard input line by line. Each command is
 * mapped to a GameDriver call, and the screen description is printed after it.
 */
package com.pelnoren.pacroyal;

import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The start command (play.sh): runs AndroidLauncher under Robolectric, the Android host here, and plays the
 * player's part from standard input, one command a line:
 * {@code tap X Y} (screen pixels), {@code swipe left|right|up|down}, {@code wait SECONDS}, {@code pause},
 * {@code resume}, {@code quit}. After each it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(GameHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code reflects the whole run, so a calling script can tell whether play ended
        // without an error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        GameDriver game = GameDriver.start();
        System.out.println(game.describe());
        // The loading screen moves on by itself while frames come.
        game.wait(3f);
        System.out.println(game.describe());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // A blank line splits into a single empty word, which the empty case skips; leading
            // spaces are trimmed first.
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "tap":
                        // A missing argument throws ArrayIndexOutOfBoundsException and a bad
                        // number throws NumberFormatException. Both are RuntimeExceptions, so the
                        // line is reported and reading continues.
                        game.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        break;
                    case "swipe":
                        game.swipe(words[1]);
                        break;
                    case "wait":
                        game.wait(Float.parseFloat(words[1]));
                        break;
                    case "pause":
                        game.pause();
                        break;
                    case "resume":
                        game.resume();
                        break;
                    case "quit":
                        // quit returns from the test normally, as does reaching the end of input,
                        // so main then exits with 0.
                        return;
                    case "":
                        continue;
                    default:
                        System.out.println("commands: tap X Y | swipe left|right|up|down | wait SECONDS | pause | resume | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("bad command: " + line + " (" + e.getMessage() + ")");
                continue;
            }
            System.out.println("> " + line);
            System.out.println(game.describe());
        }
    }
}
