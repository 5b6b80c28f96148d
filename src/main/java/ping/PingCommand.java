package ping;

/**
 * One ping of a server: the address, how many echo requests, the seconds to wait for each, and
 * the output of the run. The result is the average round trip as "<float> ms", or null without a reply.
 */
public class PingCommand {
    private final String host;
    private final int count;
    private final int timeoutSeconds;
    private final StringBuffer output;
    private String result;

    public PingCommand(String host, int count, int timeoutSeconds, StringBuffer output) {
        this.host = host;
        this.count = count;
        this.timeoutSeconds = timeoutSeconds;
        this.output = output;
    }

    public String getHost() {
        return host;
    }

    public int getCount() {
        return count;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public StringBuffer getOutput() {
        return output;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
