// Stand-in for Minecraft's scoreboard (intermediary class_269): objectives by name, and each holder's score in them.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<class_266, Map<String, class_267>> scores = new HashMap<>();

    /** The objective of that name, or null. */
    public class_266 method_1165(String name) {
        return objectives.get(name);
    }

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        class_266 objective = new class_266(name, criterion, displayName, renderType);
        objectives.put(name, objective);
        return objective;
    }

    /** The holder's score in the objective, a new one of 0 when it has none yet. */
    public class_267 method_1180(String holder, class_266 objective) {
        return scores.computeIfAbsent(objective, o -> new HashMap<>()).computeIfAbsent(holder, h -> new class_267());
    }

    /** Removes the objective with every score in it. */
    public void method_1194(class_266 objective) {
        objectives.remove(objective.name());
        scores.remove(objective);
    }
}
