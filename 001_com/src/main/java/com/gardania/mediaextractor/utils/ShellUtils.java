/*
 * Runs shell command lines in a child sh or su process and gathers the exit code and, on request,
 * the text the process writes. execCommand wraps one command for execCommands. execCommands writes
 * all commands into a single shell, ends it with exit, optionally drains standard output and then
 * standard error, and waits for the process. isRootAvailable goes the same way through su to test
 * whether a root shell can run a command. Results come back as a CommandResult holding the exit
 * code and the two joined outputs.
 */
package com.gardania.mediaextractor.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {

    /**
     * True only when su starts and the shell exits with 0 after echo root. If su cannot be
     * started, exec throws, the exit code stays -1 and the answer is false. Output is not
     * collected here.
     */
    public static boolean isRootAvailable() {
        return execCommand("echo root", true, false).exitCode == 0;
    }

    /**
     * A null command is passed on inside the array and skipped there, which yields a shell that
     * only runs exit.
     */
    public static CommandResult execCommand(String command, boolean isRoot,
            boolean isNeedResultMsg) {
        return execCommands(new String[] { command }, isRoot, isNeedResultMsg);
    }

    /**
     * Every non-null command goes to one su or sh process on its own line, followed by exit, so
     * the commands share one shell session. exitCode stays -1 if the process cannot start, its
     * output cannot be read or the wait fails. Both messages are null unless isNeedResultMsg is set.
     */
    public static CommandResult execCommands(String[] commands, boolean isRoot,
            boolean isNeedResultMsg) {
        // A null or empty array never starts a process and gives exit code -1 with both messages
        // null.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        int result = -1;
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            successMsg = null;
            errorMsg = null;
            successResult = null;
            errorResult = null;
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                // getBytes uses the platform default charset, and each command ends with a newline
                // so the shell runs it as its own line.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // exit makes the shell end after the last command, which lets the reads below reach
            // end of stream and lets waitFor return.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(
                        process.getErrorStream()));
                // Lines are appended with no separator, so two output lines "a" and "b" come back
                // as "ab".
                while (true) {
                    String s = successResult.readLine();
                    if (s == null) {
                        break;
                    }
                    successMsg.append(s);
                }
                // Standard error is read only after standard output reaches end of stream.
                while (true) {
                    String s = errorResult.readLine();
                    if (s == null) {
                        break;
                    }
                    errorMsg.append(s);
                }
            }
            // Waits only after the output is read: a command with more output than the pipe holds
            // would otherwise block on it for good.
            result = process.waitFor();
            // On the normal path, closing and destroying run after waitFor; failures while closing
            // are ignored.
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
            }
            if (process != null) {
                process.destroy();
            }
        } catch (IOException e1) {
            // An IOException from starting the shell, writing or reading leaves result at -1, and
            // the messages built so far are still returned.
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
            }
            if (process != null) {
                process.destroy();
            }
        } catch (Exception e2) {
            // Other exceptions, including an InterruptedException from waitFor, get the same
            // clean-up and also fall through to return -1.
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
            }
            if (process != null) {
                process.destroy();
            }
        } catch (Throwable th) {
            // Only Errors reach this handler, since Exception is caught above; after the clean-up
            // they are rethrown to the caller rather than swallowed.
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
            }
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
        return new CommandResult(result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * A plain holder with public mutable fields. exitCode is -1 when the shell could not be run or
     * waited for, and a message is null when output was not requested.
     */
    public static class CommandResult {
        public int exitCode;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int r, String suc, String err) {
            this.exitCode = r;
            this.successMsg = suc;
            this.errorMsg = err;
        }
    }
}
