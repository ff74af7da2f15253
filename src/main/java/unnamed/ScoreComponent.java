/*
 * A text component keyed by a name and an objective; its own text is just the score string last
 * given to setScore. createCopy rebuilds it with the same score, copied style and deep-copied
 * siblings. equals compares name, objective, style and siblings.
 */
package unnamed;

import java.util.List;

public final class ScoreComponent extends BaseComponent {
	private final String name;
	private final String objective;
	/**
	 * Empty until setScore is called, so getOwnText returns "" at first.
	 */
	private String score = "";

	public ScoreComponent(String name, String objective) {
		this.name = name;
		this.objective = objective;
	}

	public String getName() {
		return this.name;
	}

	public String getObjective() {
		return this.objective;
	}

	public void setScore(String score) {
		this.score = score;
	}

	@Override
	public String getOwnText() {
		return this.score;
	}

	public ScoreComponent createCopy() {
		ScoreComponent scorecomponent = new ScoreComponent(this.name, this.objective);
		scorecomponent.setScore(this.score);
		scorecomponent.setStyleComponent(this.getStyleData().copy());
		List<TextComponent2> list = this.getSiblings();

		for (int i = 0, j = list.size(); i < j; ++i) {
			scorecomponent.appendComponent(list.get(i).copyComponent());
		}

		return scorecomponent;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ScoreComponent)) {
			return false;
		} else {
			ScoreComponent scorecomponent = (ScoreComponent) other;
			// The score is left out, so components that differ only in score are equal.
			return this.name.equals(scorecomponent.name)
					&& this.objective.equals(scorecomponent.objective)
					&& super.styleAndSiblingsEqual(scorecomponent);
		}
	}

	public String toString() {
		return "ScoreComponent{name='" + this.name + '\'' + "objective='" + this.objective + '\'' + ", siblings="
				+ this.siblings + ", style=" + this.getStyleData() + '}';
	}

	@Override
	public TextComponent2 copyComponent() {
		return this.createCopy();
	}
}
