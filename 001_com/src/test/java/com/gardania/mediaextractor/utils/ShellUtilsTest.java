package com.gardania.mediaextractor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Commands run through sh with their output asked for. */
public class ShellUtilsTest {

    @Test(timeout = 60000)
    public void aCommandWithMoreOutputThanThePipeHoldsFinishes() {
        // Some 200 KB on stdout, more than the pipe buffer holds, then one line on stderr.
        ShellUtils.CommandResult result = ShellUtils.execCommand(
                "i=0; while [ $i -lt 20000 ]; do echo line$i; i=$((i+1)); done; echo done >&2", false, true);

        assertEquals(0, result.exitCode);
        assertTrue(result.successMsg.endsWith("line19999"));
        assertTrue(result.errorMsg.equals("done"));
    }
}
