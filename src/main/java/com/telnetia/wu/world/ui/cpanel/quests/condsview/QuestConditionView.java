/*
 * Renders one quest condition as a row of two labels. The left label shows the condition name,
 * styled by its anti-condition, side-objective and preview flags, and the right label shows an
 * amount, progress or done text. The constructor seeds the right label; setProgress and complete
 * overwrite it later, and getCondition matches only this row's own id.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.UI;

public class QuestConditionView extends QuestBaseCondition {

	int id;

	private String sepLeft = "{\u00A0",
					sepRight = "\u00A0}";

	private Label leftLbl, rightLbl;
	
	protected boolean preview;

	public QuestConditionView(QuestParsedCondition cond, boolean preview) {
		super();
		
		setData(cond);

		id = cond.id;
		
		this.preview = preview;

		String condName = S.quests.getConditionName(cond.type);
		// The anti-condition check comes first, so a condition with both flags gets the orange
		// label without the dash.
		if(cond.antiCond)
			( leftLbl = new Label(""+condName, UI.LABEL_STYLE_MINOR) ).setColor(Color.ORANGE);
		else if(cond.isSoCondition)
			leftLbl = new Label("- "+condName, UI.LABEL_STYLE_MINOR_MUTED);
		else if(!preview)
			leftLbl = new Label(condName, UI.LABEL_STYLE_MINOR);
		else
			leftLbl = new Label(condName, UI.LABEL_STYLE_MAIN);

		leftLbl.setWrap(true);

		// The left label takes all spare width, which keeps the right label pinned to the right
		// edge.
		add(leftLbl).expandX().fillX();

		if(!preview)
			rightLbl = new Label("", UI.LABEL_STYLE_MINOR_MUTED);
		else
			rightLbl = new Label("", UI.LABEL_STYLE_MAIN_MUTED);

		add(rightLbl).align(Align.right).padLeft(5f);

		// show the target amount when the first argument is numeric
		try{

			// For args {"5"} the label shows 5. Empty args or a non-numeric first arg throws here,
			// which leaves the label blank.
			setRightText(""+ Integer.valueOf(cond.args[0]));

		}catch(Exception e){

		}
	}

	public void setText(String lText, String rText){

		setLeftText(lText);
		setRightText(rText);

	}

	public void setLeftText(String text){
		leftLbl.setText(text);
		// The label size is refreshed after every text change so the layout picks up the new
		// width.
		UI.refreshLabelSize(leftLbl);
	}

	public void setRightText(String text){
		rightLbl.setText(text);
		UI.refreshLabelSize(rightLbl);
	}

	public int getId(){
		return id;
	}

	@Override
	public QuestConditionView getCondition(int condId) {
		if(condId == getId())
			return this;
		return null;
	}

	public void setProgress(QuestParsedProgress progress){
		// For progress args {"3"} and condition args {"10"} this shows 3 / 10. Both arrays need at
		// least one element.
		setRightText(progress.args[0]+" / "+getData().args[0]);
	}

	public void complete(){
		setRightText(S.DONE);
	}

	protected String getSepLeft(){
		return sepLeft;
	}

	protected String getSepRight(){
		return sepRight;
	}
}
