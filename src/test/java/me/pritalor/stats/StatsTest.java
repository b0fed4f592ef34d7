/*
 * Runs the plug-in end to end by feeding console lines to run. run resets the config file, swaps
 * System.in and System.out, runs Bukkit.main until input ends, and returns what was printed.
 * "join" and "stat" lines build players and their counters, and "<sender> /<command>" lines issue
 * commands, so each expected string lists messages in the order they were sent. sent adds the tag
 * that Player.sendMessage puts on each line.
 */
package me.pritalor.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.Test;

// Types lines at the stand-in server's console and reads what it printed, without colour codes.
public class StatsTest {

	static final File CONFIG = new File("plugins/Stats/config.yml");
	static final String ALICE = "join Alice stats.stats stats.resetstats\nstat Alice PLAYER_KILLS 1\nstat Alice DEATHS 2\n"
			+ "stat Alice CHEST_OPENED 3\nstat Alice ENDERCHEST_OPENED 4\nstat Alice FISH_CAUGHT 5\n"
			+ "stat Alice BREWINGSTAND_INTERACTION 6\nstat Alice LEAVE_GAME 7\nstat Alice MOB_KILLS 8\n";
	/**
	 * The eight counters ALICE sets, in the layout the stats command is expected to print.
	 */
	static final String ALICE_STATS = "Alice: 1 kills, 2 deaths, 8 mobs, 5 fish\n3 chests, 4 ender chests, 6 brewing stands opened; left 7 times\n";

	static String run(String lines) throws Exception {
		return run(new ByteArrayInputStream(lines.getBytes()));
	}

	static String run(InputStream lines) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Deleting the config first means a file left by an earlier test cannot carry over into
		// this run.
		CONFIG.delete();
		System.setIn(lines);
		// Writing as UTF-8 and decoding as UTF-8 below keeps the non-ASCII § characters intact, so
		// the pattern at the return can find them.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		try {
			Bukkit.main(new String[0]);
		} finally {
			// Restoring the real System.out in finally keeps JUnit's own output working even when
			// main throws.
			System.setOut(out);
		}
		// Each § is dropped together with the character after it, so "§cAlice" becomes "Alice".
		return output.toString("UTF-8").replaceAll("§.", "");
	}

	static String sent(String name, String lines) {
		// (?m) makes ^ match at every line start, and requiring one character skips the empty text
		// after the last newline, so sent("Bob", "a\nb\n") gives "[Bob] a\n[Bob] b\n".
		return lines.replaceAll("(?m)^(.)", "[" + name + "] $1");
	}

	@Test
	public void enableWritesConfig() throws Exception {
		run("");
		assertTrue(CONFIG.exists());
	}

	@Test
	public void statsShowsOwnCounters() throws Exception {
		assertEquals(sent("Alice", ALICE_STATS) + "[Bob] You may not see stats.\n", run(ALICE + "join Bob\nAlice /stats\nBob /stats\n"));
	}

	@Test
	public void statsShowsAnotherPlayersCounters() throws Exception {
		// "al" reaches Alice through the stub's case-insensitive prefix lookup, while Carol never
		// joined, so that lookup fails.
		assertEquals(sent("Bob", ALICE_STATS + "No such player is online.\n"), run(ALICE + "join Bob stats.stats\nBob /stats al\nBob /stats Carol\n"));
	}

	@Test
	public void resetstatsZeroesOwnCounters() throws Exception {
		// Bob lacks stats.resetstats and is refused. Replacing every digit with 0 gives the zeroed
		// lines, so "1 kills" becomes "0 kills".
		assertEquals("[Bob] You may not reset stats.\n" + sent("Alice", "Your stats are reset.\n" + ALICE_STATS.replaceAll("\\d", "0")),
				run(ALICE + "join Bob stats.stats\nBob /resetstats\nAlice /resetstats\nAlice /stats\n"));
	}

	@Test
	public void resetstatsZeroesAnotherPlayersCounters() throws Exception {
		String lines = ALICE + "join Bob stats.resetstats\njoin Carol stats.stats stats.resetstats stats.resetstats.other\n"
				+ "console /resetstats Dave\nBob /resetstats Dave\nCarol /resetstats Dave\nCarol /resetstats al\nCarol /stats Alice\n";
		// The console sender has every permission in the stub, so its request fails only on the
		// lookup and prints untagged. Bob has stats.resetstats but not stats.resetstats.other.
		assertEquals("No such player is online.\n[Bob] You may not reset the stats of others.\n" + sent("Carol", "No such player is online.\n"
				+ "The stats of Alice are reset.\n" + ALICE_STATS.replaceAll("\\d", "0")), run(lines));
	}

	@Test
	public void statsreloadReadsEditedConfig() throws Exception {
		File edited = new File("plugins/Stats/edited.yml");
		CONFIG.getParentFile().mkdirs();
		Files.writeString(edited.toPath(), "stats-reloaded-config: Fish & chips\n");
		// The edit lands once the plug-in is enabled, as the console reads its lines.
		InputStream lines = new ByteArrayInputStream("join Bob stats.reload\njoin Carol\nCarol /statsreload\nBob /statsreload\n".getBytes()) {
			public synchronized int read(byte[] bytes, int offset, int length) {
				// Once the first call has moved edited.yml, later reads find no source and rename
				// nothing.
				edited.renameTo(CONFIG);
				return super.read(bytes, offset, length);
			}
		};
		// Carol lacks stats.reload, and Bob's reply is the value read from the edited file.
		assertEquals("[Carol] You may not reload the config.\n[Bob] Fish & chips\n", run(lines));
	}

}
