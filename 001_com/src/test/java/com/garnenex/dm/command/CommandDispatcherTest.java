package com.garnenex.dm.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommandDispatcherTest {
    static String lastPassword;

    public static class RecordingCommand extends AbstractCommand {
        @Override
        public void execute(Context context) throws InvalidCommandException {
            if (getExtra("password") == null) throw new InvalidCommandException();
            lastPassword = getExtra("password");
        }
    }

    @After
    public void tearDown() {
        CommandDispatcher.unregister("LockCommand");
        lastPassword = null;
    }

    @Test
    public void runsTheRegisteredCommandWithItsExtras() throws Exception {
        CommandDispatcher.register("LockCommand", RecordingCommand.class);
        Map<String, String> extras = new HashMap<>();
        extras.put("password", "1234");

        assertTrue(CommandDispatcher.dispatch(RuntimeEnvironment.getApplication(), "LockCommand", extras));
        assertEquals("1234", lastPassword);
    }

    @Test
    public void skipsACommandThatNothingRegistered() throws Exception {
        CommandDispatcher.register("LockCommand", RecordingCommand.class);
        CommandDispatcher.unregister("LockCommand");

        assertFalse(CommandDispatcher.dispatch(RuntimeEnvironment.getApplication(), "LockCommand",
                Collections.singletonMap("password", "1234")));
        assertFalse(CommandDispatcher.dispatch(RuntimeEnvironment.getApplication(), null, null));
        assertEquals(null, lastPassword);
    }

    @Test(expected = InvalidCommandException.class)
    public void passesOnACommandsRefusal() throws Exception {
        CommandDispatcher.register("LockCommand", RecordingCommand.class);
        CommandDispatcher.dispatch(RuntimeEnvironment.getApplication(), "LockCommand", null);
    }
}
