// Stand-in for a Minecraft server: loads the plugin from plugin.yml and runs console lines (see README).
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaults = new HashSet<>();
    private final PrintStream out;
    private JavaPlugin plugin;

    private Server(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("plugins"), System.out);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::dispatch);
        server.stop();
    }

    public static Server start(File plugins, PrintStream out) throws Exception {
        Server server = new Server(out);
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> server.commands.put(name, new PluginCommand(name)));
        ((Map<String, Map<String, ?>>) yml.get("permissions")).forEach((name, permission) -> {
            // Only a default of true is granted here, while Bukkit also honours op and not op
            // defaults, which this stub drops.
            if (Boolean.TRUE.equals(permission.get("default"))) server.defaults.add(name);
        });
        // The main class is built by reflection and enabled at once; unlike Bukkit, no onLoad step
        // runs first.
        server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        server.plugin.init(server, new File(plugins, (String) yml.get("name")));
        server.plugin.onEnable();
        return server;
    }

    public void dispatch(String line) {
        String[] words = line.split(" ", -1);
        CommandSender sender = words[0].equals("console") ? message -> out.println("[console] " + message)
                : players.computeIfAbsent(words[0], name -> new Player(name, new Location(getWorld("world"), 0, 64, 0),
                        new HashSet<>(defaults), out));
        int at = words[1].equals("tab") ? 2 : 1;
        if (words[1].equals("tp")) {
            ((Player) sender).teleport(new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5])));
        } else if (words[1].equals("perm")) {
            ((Player) sender).addPermission(words[2]);
        } else {
            PluginCommand command = commands.get(words[at].substring(1));
            String[] args = Arrays.copyOfRange(words, at + 1, words.length);
            if (at == 2) out.println(command.getTabCompleter().onTabComplete(sender, command, command.getName(), args));
            else command.getExecutor().onCommand(sender, command, command.getName(), args);
        }
    }

    public void stop() { plugin.onDisable(); }
    public Player getPlayer(String name) { return players.get(name); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public World getWorld(String name) { return "world".equals(name) ? new World(name) : null; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
}
