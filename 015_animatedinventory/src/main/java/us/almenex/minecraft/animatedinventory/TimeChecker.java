package us.almenex.minecraft.animatedinventory;

import java.util.HashMap;
import java.util.Map;

/**
 * Named clocks for the animations: each name remembers when it was added or last updated.
 */
public class TimeChecker {
	/**
	 * System.nanoTime readings; only their differences mean anything.
	 */
	private final Map<String, Long> times = new HashMap<>();

	public boolean hasName(String name) {
		return times.containsKey(name);
	}

	public void addName(String name) {
		// Adding an existing name restarts its clock.
		updateTime(name);
	}

	/**
	 * True once the given number of seconds has passed since the name was added or last updated. A
	 * name that was never added or updated counts as updated long ago.
	 */
	public boolean hasXTimePassed(String name, double seconds) {
		Long time = times.get(name);
		// Seconds become nanoseconds here: 0.5 gives 500,000,000.
		return time == null || System.nanoTime() - time >= seconds * 1_000_000_000L;
	}

	public void updateTime(String name) {
		times.put(name, System.nanoTime());
	}
}
