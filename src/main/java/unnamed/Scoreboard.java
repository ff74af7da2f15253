/*
 * Keeps scoreboard state in memory: objectives indexed by name and by criteria, scores indexed
 * first by player or entity name and then by objective, 19 display slots holding objectives, and
 * teams indexed by name and by member. Objectives come from addObjective, teams from createTeam
 * and scores from getOrCreateScore. The remove methods clear the indexes that refer to the removed
 * item. Team membership is stored twice, in teamsByMember and in each team's member set, and
 * addPlayerToTeam and removeFromTeam update both together.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScoreObjective> objectivesByName = new Object2ObjectOpenHashMap();
    private final Map<ScoreCriteria, List<ScoreObjective>> objectivesByCriteria = new Object2ObjectOpenHashMap();
    /**
     * Maps a player or entity name to that name's scores, keyed by objective. getPlayerNames lists
     * a name only while its entry exists here.
     */
    private final Map<String, Map<ScoreObjective, Score>> scoresByName = new Object2ObjectOpenHashMap();
    /**
     * Slots run from 0 to 18. getDisplaySlotName gives their names, and any other index throws
     * ArrayIndexOutOfBoundsException in the slot accessors.
     */
    private final ScoreObjective[] displaySlots = new ScoreObjective[19];
    private final Map<String, ScorePlayerTeam> teamsByName = new Object2ObjectOpenHashMap();
    private final Map<String, ScorePlayerTeam> teamsByMember = new Object2ObjectOpenHashMap();

    public ScoreObjective getObjective(String name) {
        return objectivesByName.get(name);
    }

    /**
     * The name is not checked first. A repeated name replaces the earlier entry in
     * objectivesByName, while the criteria list gains another element.
     */
    public ScoreObjective addObjective(String name, ScoreCriteria criteria) {
        ScoreObjective objective = new ScoreObjective(this, name, criteria);
        List<ScoreObjective> objectives = objectivesByCriteria.get(criteria);
        if (objectives == null) {
            objectives = new ObjectArrayList();
            objectivesByCriteria.put(criteria, (List<ScoreObjective>) objectives);
        }

        objectives.add(objective);
        objectivesByName.put(name, objective);

        return objective;
    }

    public Score getOrCreateScore(String name, ScoreObjective objective) {
        // The first call for a name creates its inner map. Repeated calls with the same name and
        // objective return the same Score instance.
        Map<ScoreObjective, Score> scores = scoresByName.computeIfAbsent(name, k -> new HashMap<>());

        Score score = scores.get(objective);
        if (score == null) {
            score = new Score(objective, name);
            scores.put(objective, score);
        }

        return score;
    }

    /**
     * Scans every name's map, so the cost grows with the number of tracked names, not with the
     * size of the result. The list is ordered by Score.COMPARATOR.
     */
    public RecyclableArrayList<Score> getScoresForObjective(ScoreObjective objective) {
        RecyclableArrayList<Score> result = RecyclableArrayList.newInstance();
        Iterator<Map<ScoreObjective, Score>> iterator = this.scoresByName.values().iterator();

        while (iterator.hasNext()) {
            Map<ScoreObjective, Score> scores = iterator.next();
            Score score = scores.get(objective);
            if (score != null) {
                result.add(score);
            }
        }

        result.sort(Score.COMPARATOR);
        return result;
    }

    /**
     * Same scan and ordering as getScoresForObjective, but the result is a plain ObjectArrayList
     * rather than a RecyclableArrayList.
     */
    public Collection<Score> copyScoresForObjective(ScoreObjective objective) {
        List<Score> result = new ObjectArrayList<>();
        Iterator<Map<ScoreObjective, Score>> iterator = this.scoresByName.values().iterator();

        while (iterator.hasNext()) {
            Map<ScoreObjective, Score> scores = iterator.next();
            Score score = scores.get(objective);
            if (score != null) {
                result.add(score);
            }
        }

        result.sort(Score.COMPARATOR);
        return result;
    }

    /**
     * Returns a view backed by the map, so later additions and removals show through.
     */
    public Collection<ScoreObjective> getObjectives() {
        return this.objectivesByName.values();
    }

    public Collection<String> getPlayerNames() {
        return scoresByName.keySet();
    }

    /**
     * A null objective drops every score for the name. Otherwise only that objective's score goes,
     * and the name's entry is removed once its map is empty. Example: a name with scores on A and
     * B loses A and stays listed, and after B is removed too it disappears from getPlayerNames.
     */
    public void removeScore(String name, ScoreObjective objective) {
        if (objective == null) {
            this.scoresByName.remove(name);
        } else {
            Map<ScoreObjective, Score> scores = scoresByName.get(name);
            if (scores != null) {
                scores.remove(objective);
                if (scores.isEmpty()) {
                    scoresByName.remove(name);
                }
            }
        }

    }

    public Collection<Score> getAllScores() {
        Collection<Map<ScoreObjective, Score>> allScores = scoresByName.values();
        List<Score> result = new ObjectArrayList();

        Map<ScoreObjective, Score> scores;
        // The update clause runs after each next(), so each map's scores are appended in turn,
        // flattening every name's scores into one list.
        for (Iterator<Map<ScoreObjective, Score>> iterator = allScores.iterator(); iterator.hasNext(); result.addAll(scores.values())) {
            scores = iterator.next();
        }

        return result;
    }

    /**
     * The objective is detached from all four places that can hold it: the name map, every display
     * slot showing it, its criteria list, and each name's score map.
     */
    public void removeObjective(ScoreObjective objective) {
        this.objectivesByName.remove(objective.getName());

        for (int slot = 0; slot < 19; ++slot) {
            if (this.getDisplaySlot(slot) == objective) {
                this.setDisplaySlot(slot, null);
            }
        }

        List<ScoreObjective> objectives = this.objectivesByCriteria.get(objective.getCriteria());
        if (objectives != null) {
            objectives.remove(objective);
        }

        // Score maps left empty here stay in scoresByName, so those names remain in
        // getPlayerNames, unlike after removeScore.
        Iterator<Map<ScoreObjective, Score>> iterator = scoresByName.values().iterator();
        while (iterator.hasNext()) {
            Map<ScoreObjective, Score> scores = iterator.next();
            scores.remove(objective);
        }

    }

    public void setDisplaySlot(int slot, ScoreObjective objective) {
        this.displaySlots[slot] = objective;
    }

    public ScoreObjective getDisplaySlot(int slot) {
        return this.displaySlots[slot];
    }

    public ScorePlayerTeam getTeam(String name) {
        return this.teamsByName.get(name);
    }

    public ScorePlayerTeam createTeam(String name) {
        // A team with the same name is replaced in teamsByName. Entries in teamsByMember that
        // point at the old team are left as they are.
        ScorePlayerTeam team = new ScorePlayerTeam(name);
        this.teamsByName.put(name, team);
        return team;
    }

    /**
     * Only teamsByMember is cleared for the members. The team's own member set keeps its names.
     */
    public void removeTeam(ScorePlayerTeam team) {
        this.teamsByName.remove(team.getName());
        for (String member : team.getMembers()) {
            this.teamsByMember.remove(member);
        }
    }

    /**
     * Returns false, changing nothing, when no team has that name. A player already in a team,
     * even the same one, is removed from it first, so each player sits in at most one team's
     * member set.
     */
    public boolean addPlayerToTeam(String player, String teamName) {
        if (!this.teamsByName.containsKey(teamName)) {
            return false;
        } else {
            ScorePlayerTeam team = this.getTeam(teamName);
            if (this.getPlayerTeam(player) != null) {
                this.removePlayerFromTeam(player);
            }

            this.teamsByMember.put(player, team);
            team.getMembers().add(player);
            return true;
        }
    }

    public boolean removePlayerFromTeam(String player) {
        ScorePlayerTeam team = this.getPlayerTeam(player);
        if (team != null) {
            this.removeFromTeam(player, team);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears both membership records. The caller passes the team, so no lookup checks that the
     * player is really in it.
     */
    public void removeFromTeam(String player, ScorePlayerTeam team) {
        this.teamsByMember.remove(player);
        team.getMembers().remove(player);
    }

    public Collection<ScorePlayerTeam> getTeams() {
        return this.teamsByName.values();
    }

    public ScorePlayerTeam getPlayerTeam(String player) {
        return this.teamsByMember.get(player);
    }

    /**
     * Slot names: 0 is "list", 1 is "sidebar", 2 is "belowName", and 3 to 18 are "sidebar.team."
     * plus a color name. Example: slot 5 looks up color id 2. A slot with no color, a color of
     * RESET, or a slot outside 0..18 returns null.
     */
    public static String getDisplaySlotName(int slot) {
        switch(slot) {
            case 0:
                return "list";
            case 1:
                return "sidebar";
            case 2:
                return "belowName";
            default:
                // Slots 3..18 are the per-color team sidebars
                if (slot >= 3 && slot <= 18) {
                    ChatFormatting color = ChatFormatting.getById(slot - 3);
                    if (color != null && color != ChatFormatting.RESET) {
                        return "sidebar.team." + color.getFriendlyName();
                    }
                }

                return null;
        }
    }

    /**
     * Acts only on a non-null entity that is not an EntityPlayer2 and is no longer alive. Its
     * cached unique id string serves as its score name and team member name, and both are cleared.
     */
    public void removeEntityScores(Entity2 entity) {
        if (entity != null && !(entity instanceof EntityPlayer2) && !entity.isEntityAlive()) {
            String id = entity.getCachedUniqueIdString();
            this.removeScore(id, null);
            this.removePlayerFromTeam(id);
        }

    }

}
