/*
 * Runs the plugin end to end on an in-process Server over a temporary plugins folder, feeding it
 * console lines and matching the combined printed output against regular expressions. Each run
 * call starts and stops its own server, so two calls in one test act as a restart that must carry
 * homes through homes.yml. Meanwhile, printed keeps collecting output across both calls.
 */
package com.example.simplehomes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleHomesTest {
    @TempDir
    File plugins;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();

    // Runs console lines on the stand-in server; returns all it printed
    String run(String... lines) throws Exception {
        Server server = Server.start(plugins, new PrintStream(printed));
        List.of(lines).forEach(server::dispatch);
        server.stop();
        return printed.toString();
    }

    @Test
    void homesAreKeptAcrossRestartsAndDeleted() throws Exception {
        // Seeds homes.yml with a home named old in a world the server lacks, and the expected
        // listing shows ? for that world.
        Files.writeString(Files.createDirectories(plugins.toPath().resolve("SimpleHomes")).resolve("homes.yml"),
                "81b8a1b7-7068-306e-9c81-90825253066f: {old: {world: mars, x: 1, y: 2, z: 3}}");
        run("Steve tp world 10 70 -5", "Steve /sethome base");
        // Deleting base twice expects a not-found reply the second time, and /delhome with no name
        // expects the usage message.
        assertTrue(run("Steve /homes", "Steve /delhome base", "Steve /delhome base", "Steve /delhome")
                .matches("(?s).*base: world 10 70 -5.*old: \\? 1 2 3.*Home base deleted.*No home base.*Usage: /delhome.*"));
    }

    @Test
    void homesOfAnotherPlayerByPage() throws Exception {
        assertTrue(run("Steve perm simplehomes.limit.*", "Steve /sethome h1", "Steve /sethome h2", "Steve /sethome h3",
                "Steve /sethome h4", "Steve /sethome h5", "Steve /sethome h6", "Alex /homes Steve",
                "Alex perm simplehomes.homes.others", "Alex /homes Steve -p2", "console /homes Nobody")
                .matches("(?s).*You have no homes.*of Steve \\(2/2\\):\n\\[Alex] .*h6: world 0 64 0\n.*Page 2/2.*Nobody is not.*"));
    }

    @Test
    void homeLimitsFollowPermissions() throws Exception {
        // Steve's fourth home is refused at the default limit of 3 while resetting a still works,
        // and vip lifts him to 5. Bob's expected limit of 3 means the highest granted limit node
        // counts and the negated limit.9 does not.
        assertTrue(run("Steve /sethome a", "Steve /sethome b", "Steve /sethome c", "Steve /sethome d", "Steve /sethome a",
                "Steve /sethome bad!name", "Steve perm simplehomes.limit.vip", "Steve /sethome d", "Steve /sethome e",
                "Steve /sethome f", "Bob perm simplehomes.limit.1", "Bob perm simplehomes.limit.3",
                "Bob perm -simplehomes.limit.9", "Bob /sethome a", "Bob /sethome b", "Bob /sethome c", "Bob /sethome d")
                .matches("(?s).*Limit of 3 .*Home a set.*Invalid home name.*Home e set.*Limit of 5 .*Limit of 3 .*"));
    }

    @Test
    void homeTeleportsBack() throws Exception {
        // The listing expects here at 5 70 9, which only holds if /home took Steve back to the
        // unnamed home.
        assertTrue(run("Steve tp world 5 70 9", "Steve /sethome", "Steve tp world 0 64 0", "Steve /home",
                "Steve /sethome here", "Steve /homes", "Steve /home nowhere")
                .matches("(?s).*here: world 5 70 9.*No home nowhere.*"));
    }

    @Test
    void tabCompletesOwnHomesAndPlayersForOthers() throws Exception {
        assertTrue(run("Steve /sethome base", "Steve /sethome beach", "Steve /sethome mine", "Steve tab /home B",
                "Steve tab /home b x", "Alex tab /homes S", "Alex perm simplehomes.homes.others", "Alex tab /homes s")
                .endsWith("[beach, base]\n[]\n[]\n[Steve]\n"));
    }

    @Test
    void reloadAppliesTheEditedConfig() throws Exception {
        Server server = Server.start(plugins, new PrintStream(printed));
        server.dispatch("Steve /homesadmin reload");
        Path config = plugins.toPath().resolve("SimpleHomes/config.yml");
        // Lowers the default limit from 3 to 1. Because b is still set afterwards, the old value
        // holds until the console reloads, after which c hits Limit of 1.
        Files.writeString(config, Files.readString(config).replace("default: 3", "default: 1"));
        List.of("Steve /sethome a", "Steve /sethome b", "console /homesadmin", "console /homesadmin reload",
                "Steve /sethome c").forEach(server::dispatch);
        assertTrue(printed.toString().matches("(?s).*No permission.*Home b set.*Usage: /homesadmin.*reloaded.*Limit of 1 .*"));
    }
}
