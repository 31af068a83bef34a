package com.vellavia.GameWorld;

import com.vellavia.SRHelpers.AssetLoader;
import com.vellavia.SRHelpers.IGoogleServices;
import com.vellavia.SRHelpers.Scores;

/**
 * Holds one game: its objects, the round state and the white blink. update runs once per frame
 * with delta in seconds.
 */
public class GameWorld {

    private enum GameState { MENU, PLAYING, GAMEOVER }

    // The ground line lies this far above the bottom of the screen
    private static final int GROUND_HEIGHT = 100;
    /**
     * Seconds the screen stays white after a cut; isWhiteBlink is true while the timer is above
     * zero.
     */
    private static final float WHITE_BLINK_TIME = 0.1f;
    private static final int SPLASH_PIECES = 20;

    private int gameScreenWidth, gameScreenHeight, groundLine;
    private IGoogleServices iGoogleServices;
    private Jumper jumper;
    private Sword sword;
    private Splashes splashes;
    private FlyingLabels flyingLabels;
    private Scores scores;
    private GameState state = GameState.MENU;
    private float whiteBlinkTime = 0;
    /**
     * passChecked is set once the blade of the current pass has reached the jumper, passCut once
     * that pass has cut it.
     */
    private boolean passChecked = false, passCut = false;

    /**
     * The size fields are set before the jumper is built, since Jumper.reset places it from the
     * world's width.
     */
    public GameWorld(int gameScreenWidth, int gameScreenHeight, IGoogleServices iGoogleServices) {
        this.gameScreenWidth = gameScreenWidth;
        this.gameScreenHeight = gameScreenHeight;
        groundLine = gameScreenHeight - GROUND_HEIGHT;
        // Scores reads the services from the world, so they are stored before it is built
        this.iGoogleServices = iGoogleServices;

        jumper = new Jumper(this);
        sword = new Sword(this);
        splashes = new Splashes();
        flyingLabels = new FlyingLabels(gameScreenWidth, gameScreenHeight);
        scores = new Scores(this);
    }

    // Starts a round from the menu or after game over
    public void start() {
        jumper.reset();
        sword.newPass();
        splashes.reset();
        flyingLabels.reset();
        scores.reset();
        passChecked = passCut = false;

        AssetLoader.sndCombadge.play();
        AssetLoader.musicSabreNoise.setLooping(true);
        AssetLoader.musicSabreNoise.play();
        state = GameState.PLAYING;
    }

    public void update(float delta) {
        // The timer may end below zero; only whether it is above zero is read.
        if (whiteBlinkTime > 0) whiteBlinkTime -= delta;

        // Outside a round the sword stays still, while a cut jumper and its pieces fly on
        jumper.update(delta);
        splashes.update(delta);
        flyingLabels.update(delta);

        if (isStatePlaying()) {
            sword.update(delta);
            updatePass();
        }
    }

    private void updatePass() {
        // The blade is checked once, when it first reaches the jumper's horizontal span
        if (!passChecked && sword.getX() + sword.getWidth() > jumper.getX()
                && sword.getX() < jumper.getX() + jumper.getWidth()) {
            passChecked = true;
            // Y grows downward, so only the part of the jumper below the cut line is cut. With the
            // ground at 700 and the cut line at 680, a standing jumper loses 20 units.
            int jumperBottomY = (int) (jumper.getY() + jumper.getHeight());
            if (jumperBottomY > sword.getCutLine()) {
                cutJumper(jumperBottomY - sword.getCutLine());
            }
        }

        // Checked again since cutJumper may have ended the round; then the pass is neither scored
        // nor replaced, and the sword stays.
        if (isStatePlaying() && sword.isPassOver()) {
            // Only a pass that cut nothing scores.
            if (!passCut) {
                scores.incScores();
                // The label starts over the jumper's centre, 20 units above its top.
                flyingLabels.addLabel("+1", jumper.getX() + jumper.getWidth() / 2, jumper.getY() - 20);
            }
            sword.newPass();
            passChecked = passCut = false;
        }
    }

    /**
     * length is always positive: updatePass calls this only when the jumper's bottom is below the
     * cut line.
     */
    private void cutJumper(int length) {
        passCut = true;
        jumper.cutBottom(length);
        AssetLoader.sndSabreHit.play();
        whiteBlinkTime = WHITE_BLINK_TIME;
        // Pieces fly from the jumper's centre at the cut line.
        splashes.addSplash(jumper.getX() + jumper.getWidth() / 2, sword.getCutLine(), SPLASH_PIECES);

        if (!jumper.isAlive()) {
            state = GameState.GAMEOVER;
            AssetLoader.musicSabreNoise.stop();
            // The score is stored and published once per round, when the round ends.
            scores.storeAndPublishNewScoresAndAchivements();
        }
    }

    public int getGameScreenWidth() { return gameScreenWidth; }

    public int getGameScreenHeight() { return gameScreenHeight; }

    public int getGroundLine() { return groundLine; }

    public Jumper getJumper() { return jumper; }

    public Sword getSword() { return sword; }

    public Splashes getSplashes() { return splashes; }

    public FlyingLabels getFlyingLabels() { return flyingLabels; }

    public Scores getScores() { return scores; }

    public IGoogleServices getIGoogleServices() { return iGoogleServices; }

    public boolean isWhiteBlink() { return whiteBlinkTime > 0; }

    public boolean isStateMenu() { return state == GameState.MENU; }

    public boolean isStatePlaying() { return state == GameState.PLAYING; }

    public boolean isStateGameOver() { return state == GameState.GAMEOVER; }

}
