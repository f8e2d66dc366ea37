/*
 * Base screen that owns the MyStage objects its subclasses add, and runs them each frame. render
 * calls the act hook, then acts every stage, then clears the screen and draws the stages in the
 * order they were added, so later stages appear on top. show routes input to the stages, resize
 * passes the new size to each stage's viewport, and dispose releases them. Stages added after show
 * receive no input.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.util.time.TimeMetric;

public abstract class SpScreen implements Screen {

    private String name;
    private Array<MyStage> stages = new Array<MyStage>();

    protected SpScreen(String name) {
        this.name = name;
        // Each new screen logs the accumulated TimeMetric report and then clears it.
        App.log("" + TimeMetric.getInstance());
        TimeMetric.clear();
    }

    @Override
    public void render(float delta) {
        act(delta);
        updateStages(delta);
        drawStages();
    }

    protected void act(float delta) {
    }

    protected void updateStages(float delta) {
        for (Stage stage : stages) stage.act(delta);
    }

    protected void drawStages() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        for (Stage stage : stages) stage.draw();
    }

    @Override
    public void show() {
        // With no stages, the current input processor is left unchanged.
        if (stages.size == 1) {//Single stage gets the input directly
            Gdx.input.setInputProcessor(stages.get(0));
        } else if (stages.size > 1) {//Several stages share input through a multiplexer
            // The multiplexer offers input to processors in the order they were added, so the
            // last-added, topmost stage gets input first.
            InputMultiplexer multiplexer = new InputMultiplexer();
            for(int i = stages.size-1; i>=0; i--){ //Iterating through stages backwards is important!
                multiplexer.addProcessor(stages.get(i));
            }
            Gdx.input.setInputProcessor(multiplexer);
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
        App.log("[" + this + "] Resolution changed to " + width + "x" + height);
        for (MyStage stage : stages) {
            stage.resize(width, height);
        }
    }

    @Override
    public void dispose() {
        for (Stage stage : stages) {
            stage.dispose();
        }
    }

    protected void addStage(MyStage stage) {
        stages.add(stage);
    }

    private String getName() { return name; }


    @Override public String toString() {
        return getName() + " Screen";
    }

}
