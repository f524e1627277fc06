/*
 * Negotiates remote control options over a connection. processOptions reads "OPTION:" lines until
 * an empty line or end of input and turns each into settings on a fresh Options object. It then
 * answers on the same connection with the options it rejected, or that all were accepted. Names
 * are matched first against the fixed set in applyOption, then against RcOption constants in the
 * supported set given by injection or addOptions. Listeners are notified after every call,
 * including one that failed with an IOException.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.streaming.OptionsParsedListener;
import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;

public final class OptionHandlerImpl implements OptionHandler {
	private static final String OPTION_PREFIX = "OPTION:";

	private final Logger log;

	private final Collection<RcOption> supportedOptions;
	private Options options;
	private final Set<OptionsParsedListener> listeners;

	@Inject
	public OptionHandlerImpl(@RcOptions Set<RcOption> options) {
		this.log = InternalLoggerFactory.getClassLogger(OptionHandlerImpl.class);
		this.listeners = new HashSet<OptionsParsedListener>();
		// Copied into a set of its own, so addOptions extends this handler's supported options
		// without changing the injected set.
		this.supportedOptions = new HashSet<RcOption>();
		this.supportedOptions.addAll(options);
	}

	private void notifyListeners() {
		// Listeners live in a HashSet, so they are called in no set order and a listener added
		// twice is called once.
		for (OptionsParsedListener listener : this.listeners) {
			listener.onOptionsParsed(this.options);
		}
	}

	@Override
	public final Options getOptions() {
		return this.options;
	}

	@Override
	public final boolean processOptions(Connection connection) {
		boolean success = false;

		try {
			RescueInputStream in = connection.getInputStream();
			OutputStream out = connection.getOutputStream();

			OutputStreamWriter writer = new OutputStreamWriter(out);

			log.info("Processing remote control options...");
			// Replaced on every call, so nothing from an earlier negotiation carries over;
			// applyOption relies on this object existing.
			this.options = new Options();

			boolean unsupported = false;
			String line;

			while ((line = in.readLine()) != null) {
				// An empty line ends the option block even if more input follows.
				if (line.isEmpty()) {
					break;
				}
				if (!line.startsWith(OPTION_PREFIX)) {
					continue;
				}

				// Example: "OPTION:DEFAULTQUALITY:LOW" gives the name "DEFAULTQUALITY:LOW", which
				// applyOption maps to Quality.LOW.
				String optionName = line.substring(OPTION_PREFIX.length());
				if (!applyOption(optionName)) {
					RcOption specialOption;

					// valueOf throws for names that are not RcOption constants; that case is
					// treated as an unsupported option.
					try {
						specialOption = RcOption.valueOf(optionName);
					} catch (IllegalArgumentException x) {
						specialOption = null;
					}

					if (specialOption != null && supportedOptions.contains(specialOption)) {
						this.options.addRcOption(specialOption);
					} else {
						// Each rejected name gets its own reply block, and any rejection
						// suppresses the all-supported reply after the loop.
						writer.write("OPTIONNOTSUPPORTED\n" + optionName + "\n\n");
						log.debug("Option not supported: [{}]", optionName);
						unsupported = true;
					}
				}
			}

			if (!unsupported) {
				writer.write("OPTIONSSUPPORTED\n\n\n");
				log.debug("All options supported.");
			}

			// The writer buffers its output, so replies reach the connection only at this flush.
			writer.flush();

			log.info("End of options processing.");
			success = true;
		} catch (IOException ex) {
			log.info("End of options processing with failure: {}", ex);
		}

		// Runs on failure too, so listeners may receive partly filled Options.
		notifyListeners();
		return success;
	}

	@Override
	public void addListener(OptionsParsedListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeListener(OptionsParsedListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public void addOptions(RcOption... options) {
		supportedOptions.addAll(Arrays.asList(options));
	}

	/**
	 * Sets the matching field on options for the fixed names and returns false for any other name;
	 * it needs processOptions to have created options first. AUTO uses Quality.getDefault(),
	 * MEDIUM maps to MED and DIALUP to MONO.
	 */
	public boolean applyOption(String optionName) {
		if (optionName.equals("SENDCONNTYPE")) {
			this.options.setSendConnType(true);
		} else if (optionName.equals("DEFAULTQUALITY:AUTO")) {
			this.options.setQuality(Quality.getDefault());
		} else if (optionName.equals("DEFAULTQUALITY:LOW")) {
			this.options.setQuality(Quality.LOW);
		} else if (optionName.equals("DEFAULTQUALITY:HIGH")) {
			this.options.setQuality(Quality.HIGH);
		} else if (optionName.equals("DEFAULTQUALITY:MEDIUM")) {
			this.options.setQuality(Quality.MED);
		} else if (optionName.equals("DEFAULTQUALITY:DIALUP")) {
			this.options.setQuality(Quality.MONO);
		} else {
			return false;
		}

		return true;
	}
}
