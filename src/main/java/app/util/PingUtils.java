/*
 * Fills a PingCommand's output and result from one blocking run of the system ping binary, so
 * callers should keep it off the main thread.
 */
package app.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ping.PingCommand;

/**
 * Runs the system ping for a PingCommand and keeps the average round trip it reports.
 */
public final class PingUtils {
    /**
     * For a summary such as "rtt min/avg/max/mdev = 10.1/20.5/30.2/1.0 ms", this pattern matches
     * "= 10.1/20.5/", and group 1 is the average, "20.5".
     */
    private static final Pattern AVERAGE = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    private PingUtils() {
    }

    public static void execute(PingCommand command) {
        try {
            // Error output is merged into standard output, so ping's error text also lands in the
            // command's output.
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(command.getCount()),
                    "-W", String.valueOf(command.getTimeoutSeconds()), command.getHost())
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    command.getOutput().append(line).append('\n');
                }
            }
            // The output is read to the end before waiting, so a full pipe cannot stall the
            // process. The exit code is not checked; only the parsed summary decides the result.
            process.waitFor();
            Matcher matcher = AVERAGE.matcher(command.getOutput());
            command.setResult(matcher.find() ? matcher.group(1) + " ms" : null);
        } catch (Exception e) {
            // Any failure to start, read or wait leaves the result null, the same as no reply.
            command.setResult(null);
        }
    }
}
