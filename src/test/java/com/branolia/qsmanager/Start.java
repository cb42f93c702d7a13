package com.branolia.qsmanager;

import android.app.Application;
import android.content.Intent;

import com.branolia.qsmanager.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app under Robolectric, the Android host here, with the server address taken from the
 * setting api.base, and reads commands typed on standard input. After each one it prints the texts
 * of the screen and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String HELP = "tap <id|text> [n] | type <id> <text> | drag <id> <dy> | back | grant | deny | marker <n> | info <n> | open <Activity> | wait | quit";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Constant.BASE_URL_1 = System.getProperty("api.base", "http://127.0.0.1:4040/");
        String db = System.getProperty("app.db");
        if (db != null) {
            // A device that already holds the app's data: the database file is put in place and the
            // app's process starts again over it.
            Application app = RuntimeEnvironment.getApplication();
            File file = app.getDatabasePath(AppDatabase.NAME + ".db");
            app.deleteDatabase(file.getName());
            Files.copy(Paths.get(db), file.toPath());
            app.onCreate();
        }
        Host host = new Host().launch();
        show(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; host.top() != null && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap":
                        host.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                        break;
                    case "type":
                        host.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "drag":
                        host.drag(w[1], Integer.parseInt(w[2]));
                        break;
                    case "back":
                        host.back();
                        break;
                    case "grant":
                    case "deny":
                        host.permission(w[0].equals("grant"));
                        break;
                    case "marker":
                    case "info":
                        host.marker(Integer.parseInt(w[1]), w[0].equals("info"));
                        break;
                    case "open":
                        // As a shell's "am start" does: any activity of the manifest, by its class name.
                        host.top().startActivity(new Intent().setClassName(host.top(), "com.branolia.qsmanager.activity." + w[1]));
                        host.settle();
                        break;
                    case "wait":
                        host.settle();
                        break;
                    default:
                        System.out.println(HELP);
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            show(host);
        }
    }

    private static void show(Host host) throws Exception {
        System.out.print(host.screen());
        host.png("target/screen.png");
        System.out.println("(target/screen.png)\n> ");
    }
}
