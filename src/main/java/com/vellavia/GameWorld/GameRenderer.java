/*
 * Draws one frame of the game world. The sword, jumper, scores, prompts and flying labels go
 * through a SpriteBatch, then splash particles are drawn as filled circles through a
 * ShapeRenderer. Both share one y-down orthographic camera sized to the world's screen. Object
 * references are fetched once from the world at construction, so the world must already hold them.
 * The world's state decides the content: non-playing states show a prompt, while play shows the
 * labels and a jump gauge.
 */
package com.vellavia.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.vellavia.SRHelpers.AssetLoader;
import com.vellavia.SRHelpers.InputHandler;
import com.vellavia.SRHelpers.Scores;

public class GameRenderer {

    private static final String stEngage = "ENGAGE!";
    private static final String stRetry = "RETRY?";
    private static final String stTapToJump = "TAP to Jump";

    private GameWorld world;

    FlyingLabels flyingLabels;
    private Scores scores;
    Jumper jumper;
    Splashes splashes;
    Sword sword;
    private int gameScreenWidth;
    private int gameScreenHeight;
    private int groundLine;
    private boolean debugMode = false;
    /**
     * Subtracted from label, image and splash y positions before drawing.
     */
    private float scrollOffsetY;

    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private Color cMyGray, cMyRed, cMyGreen, cMyMagenta, cMyYellow;

    public GameRenderer(GameWorld world) {
        this.world = world;
        gameScreenWidth = world.getGameScreenWidth();
        gameScreenHeight = world.getGameScreenHeight();
        groundLine = world.getGroundLine();

        cam = new OrthographicCamera();
        // Passing true puts the origin at the top-left with y growing downward, matching
        // GameObject's positive gravity.
        cam.setToOrtho(true, gameScreenWidth, gameScreenHeight);

        batcher = new SpriteBatch();
        // Both renderers use the camera's combined matrix, so sprites and circles line up.
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initGameObjects();
        initAssets();

        cMyGray = new Color(0.75f, 0.75f, 0.75f, 1);
        cMyRed = new Color(1f, 0.6f, 0.6f, 1);
        cMyGreen = new Color(0.6f, 1f, 0.6f, 1);
        cMyMagenta = new Color(.988f, .882f, .976f, 1);
        cMyYellow = new Color(Color.YELLOW);
    }

    private void initGameObjects() {
        sword = world.getSword();
        jumper = world.getJumper();
        splashes = world.getSplashes();
        flyingLabels = world.getFlyingLabels();
        scores = world.getScores();
    }

    private void initAssets() {

    }

    public ShapeRenderer getShapeRenderer() { return shapeRenderer; }

    public SpriteBatch getSpriteBatcher() {return batcher; }

    public int getGameScreenWidth() { return gameScreenWidth; }

    public int getGameScreenHeight() { return gameScreenHeight; }

    public void render(float delta, float runTime) {
        renderPlaying(delta, runTime);
    }

    private void drawSplashes() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        splashes.startQuery();
        while (splashes.getActivePiece()) {
            // Adjust the Y position by the scroll offset and skip pieces that are off-screen
            float splashY = splashes.getPieceY() - scrollOffsetY;
            float splashR = splashes.getPieceSize();
            // A piece is skipped only when its whole circle lies below the bottom edge or above
            // the top edge.
            if ((splashY - splashR > gameScreenHeight) || ((splashY + splashR) < 0)) continue;

            shapeRenderer.setColor(splashes.getPieceColor());
            shapeRenderer.circle(splashes.getPieceX(), splashY, splashR);
        }
        shapeRenderer.end();

    }

    // Draw all the flying labels
    private void drawFlyingLabels() {
        // Uses the batcher, so it must run between batcher.begin and end, as renderPlaying does.
        flyingLabels.startQuery();
        while (flyingLabels.getActiveLabel()) {
            TextureRegion img = flyingLabels.getImage();
            if (img != null) {
                // The image is drawn before the text, so the text lands on top of it.
                batcher.draw(img,
                        flyingLabels.getImageX(), flyingLabels.getImageY() - scrollOffsetY,
                        img.getRegionWidth() / 2f, img.getRegionHeight() / 2f, img.getRegionWidth(), img.getRegionHeight(),
                        1, 1, 0f);
            }
            AssetLoader.smallFont.draw(batcher, flyingLabels.getLabelText(),
                    flyingLabels.getLabelX(), flyingLabels.getLabelY() - scrollOffsetY);

        }
    }

    public void renderPlaying(float delta, float runTime) {
        if (world.isWhiteBlink()) {
            // On a white-blink frame the screen is only cleared to white, and nothing else is
            // drawn.
            Gdx.gl.glClearColor(255, 255, 255, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        } else {
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            batcher.begin();
            batcher.enableBlending();

	    	// Render sword and Jumper in the right order depending on the depth
            if (sword.isBehindObjects()) {
                sword.render(batcher);
                jumper.render(batcher);
            } else {
                jumper.render(batcher);
                sword.render(batcher);
            }

            if (!world.isStateMenu()) {
                scores.render(batcher);
            }

            if (!world.isStatePlaying()) {
                String text;
                int xOffs, yOffs;
                if (world.isStateMenu()) text = stEngage; else text = stRetry;
                int jumperBottomY = (int) (jumper.getY() + jumper.getHeight());
                // On game over the prompt sits at a fixed y of 190.
                if (world.isStateGameOver()) yOffs = 180 + 10;
                else {
                    // Otherwise the prompt block is centred between the jumper's bottom and the
                    // sword's cut line. The code takes the midpoint and subtracts half of (negated
                    // big-text height + negated small-text height + 10). With a bottom of 300, a
                    // cut line of 400 and a block total of 40, it gives 350 - 20 = 330.
                    yOffs = (int) (jumperBottomY + (sword.getCutLine() - jumperBottomY) / 2
                            - ((-1 * AssetLoader.bigFont.getBounds(text).height) + (-1 * AssetLoader.smallFont.getBounds(stTapToJump).height) + 10) / 2);
                }
                // Centres the prompt horizontally.
                xOffs = (int) (gameScreenWidth / 2 - AssetLoader.bigFont.getBounds(text).width / 2);
                AssetLoader.bigFont.draw(batcher, text, xOffs, yOffs);
                if (world.isStateGameOver()) {
                    batcher.draw(AssetLoader.menuButtons,
                            gameScreenWidth / 2 - AssetLoader.menuButtons.getRegionWidth() / 2, InputHandler.MENU_BUTTONS_Y,
                            0, 0, AssetLoader.menuButtons.getRegionWidth(), AssetLoader.menuButtons.getRegionHeight(),
                            1, 1, 0f);
                } else {
                    xOffs = (int) (gameScreenWidth / 2 - AssetLoader.smallFont.getBounds(stTapToJump).width / 2);
                    // Places the "TAP to Jump" line relative to the prompt, offset by the big
                    // text's bounds height plus 10.
                    yOffs -= AssetLoader.bigFont.getBounds(text).height;
                    yOffs += 10;
                    AssetLoader.smallFont.draw(batcher, stTapToJump, xOffs, yOffs);
                }
            } else {
                drawFlyingLabels();

                // The jump gauge is green while the jumper is grounded and red in the air. It is
                // drawn 9 by 23 px at x 10, 20 px above the ground line.
                TextureRegion cutColor = (jumper.isOnGround()) ? (AssetLoader.jumpGaugeGreen) :  (AssetLoader.jumpGaugeRed);
                batcher.draw(cutColor, 10f, groundLine - 20, 0f, 0f, 9f, 23f, 1, 1, 0f);
            }

            // The batch is ended before the ShapeRenderer pass starts, because the two cannot be
            // open at once. Drawing splashes last places them above all sprites.
            batcher.end();
            drawSplashes();
        }
    }

}
