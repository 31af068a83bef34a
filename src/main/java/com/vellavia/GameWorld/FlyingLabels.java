/*
 * Keeps a fixed pool of MAX_LABELS short-lived text labels, each optionally paired with an image,
 * that drift across the screen until their time to live runs out. addLabel fills the slots in ring
 * order and overwrites the oldest slot once all are used; the setLastLabel methods then adjust the
 * slot just written. update ages and moves every slot. A renderer walks the live slots by calling
 * startQuery, then getActiveLabel in a loop, and reads the getters after each true result.
 */
package com.vellavia.GameWorld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.vellavia.SRHelpers.AssetLoader;

import java.util.Random;

public class FlyingLabels {

    public static final int MAX_LABELS = 5;
    private int gameWidth, gameHeight;
    private Label[] labels;
    Random rand;
    /**
     * lastLabelPtr is the next slot to write. prevLabelPtr is the slot written most recently, or
     * -1 before the first addLabel and after reset. queryLabelPtr is the slot the query loop last
     * examined.
     */
    private int lastLabelPtr = 0, prevLabelPtr = -1, queryLabelPtr = 0;
    private Label currentQueryLabel = null;

    public FlyingLabels(int gameWidth, int gameHeight) {
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        rand = new Random();

        labels = new Label[MAX_LABELS];
        for (int i=0; i < MAX_LABELS; i++) {
            labels[i] = new Label();
        }
    }

    public void addLabel(String s, float x, float y) {
        addLabel(s, x, y, null);
    }

    // Add a flying label. Must be positioned with max and min x/y to avoid the corners
    public void addLabel(String s, float x, float y, TextureRegion image) {
        float velX = 0;
        // nextFloat lies in [0,1), so the default vertical speed falls between -61 and -60, toward
        // smaller y.
        float velY = -10 - rand.nextFloat() - 50;
        float labelX, labelY;
        float ttl = 2;
        int iofsX = 0, iofsY = 0;

        float strLen = AssetLoader.smallFont.getBounds(s).width;
        // Centres the text on x: with x 100 and a text width of 40, labelX is 80.
        labelX = x - strLen / 2;
        labelY = y - 6;

        if (image != null) {
            // Centres the image horizontally on the text. The image top then lands at y - 6 + 6 -
            // h/2 = y - h/2, so the image is vertically centred on the original y.
            iofsX = (int) (strLen / 2 - image.getRegionWidth() / 2);
            iofsY = 6 - image.getRegionHeight() / 2;
        }

        // Force label onscreen
        if ((labelX + strLen) > (gameWidth - 10)) labelX = gameWidth - 10 - strLen;
        if (labelX < 10) labelX = 10;
        // A label clamped at the top edge gets a positive speed of 50 to 99, and one clamped at
        // the bottom a negative speed of 50 to 99, so each moves back into view.
        if (labelY < 20) { labelY = 20; velY = rand.nextInt(50) + 50; }
        if (labelY > gameHeight - 20) { labelY = gameHeight -20; velY = -50 - rand.nextInt(50);}

        // Overwrites the slot even if it is still active, so adding a sixth label while five are
        // live removes the oldest one early.
        labels[lastLabelPtr].init(s, labelX, labelY, velX, velY, ttl, image, iofsX, iofsY);
        prevLabelPtr = lastLabelPtr;
        if (++lastLabelPtr == MAX_LABELS)
            lastLabelPtr = 0;
    }

    // Tweak the attributes of the last-created label
    public void setLastLabelImageOffsetY(int ofs) {
        // Does nothing when no label has been added since construction or reset.
        if (prevLabelPtr >= 0) {
            labels[prevLabelPtr].imageOffsetY = ofs;
        }
    }

    public void setLastLabelVelocity(float velX, float velY) {
        if (prevLabelPtr >= 0) {
            labels[prevLabelPtr].velocity.x = velX;
            labels[prevLabelPtr].velocity.y = velY;
        }
    }

    public void setLastLabelTtl(float ttl) {
        if (prevLabelPtr >= 0) {
            labels[prevLabelPtr].ttl = ttl;
        }
    }

    public void update(float delta) {
        for (int i=0; i < MAX_LABELS; i++) {
            labels[i].update(delta);
        }
    }

    // Start iterating through the active labels ...
    public void startQuery() {
        queryLabelPtr = -1;
        currentQueryLabel = null;
    }

    // Returns false if there are no more active labels. Internal pointer moves to next label
    public boolean getActiveLabel() {
        // The pre-increment pairs with startQuery's -1, so slot 0 is checked first. Once the slots
        // are exhausted, currentQueryLabel stays on the last slot examined rather than returning
        // to null, so the getters are meaningful only after a true result.
        while (++queryLabelPtr < MAX_LABELS) {
            currentQueryLabel = labels[queryLabelPtr];
            if (currentQueryLabel.isActive()) {
                return true;
            }
        }
        return false;
    }

    public TextureRegion getImage() {
        // This getter and the ones below fall back to null, 0 or "" only while no slot has been
        // examined since startQuery.
        return ((currentQueryLabel == null) ? (null) : (currentQueryLabel.image));
    }

    public float getImageX() {
        return ((currentQueryLabel == null) ? (0) : (currentQueryLabel.position.x + currentQueryLabel.imageOffsetX));
    }

    public float getImageY() {
        return ((currentQueryLabel == null) ? (0) : (currentQueryLabel.position.y + currentQueryLabel.imageOffsetY));
    }

    public float getLabelX() {
        return ((currentQueryLabel == null) ? (0) : (currentQueryLabel.position.x));
    }

    public float getLabelY() {
        return ((currentQueryLabel == null) ? (0) : (currentQueryLabel.position.y));
    }

    public String getLabelText() {
        return ((currentQueryLabel == null) ? ("") : (currentQueryLabel.labelText));
    }

    // When the world scrolls up, shift all label positions by the scrolled height
    public void worldScrolledUp(float height) {
        for (int i=0; i < MAX_LABELS; i++) {
            // Inactive slots are shifted too; init overwrites their position before reuse.
            labels[i].position.y -= height;
        }
    }

    // Removes all active labels from the screen
    public void reset() {
        for (int i=0; i < MAX_LABELS; i++) {
            // A ttl of zero makes isActive false, and update then skips the slot.
            labels[i].ttl = 0;
        }
        lastLabelPtr = 0;
        prevLabelPtr = -1;
    }

    private class Label {
        public TextureRegion image;
        public String labelText;
        public int imageOffsetX = 0, imageOffsetY = 0;
        public Vector2 velocity;
        public Vector2 position;
        public float ttl;

        public Label() {
            velocity = new Vector2();
            position = new Vector2();
            ttl = 0;
        }

        public void init(String s, float startX, float startY, float velX, float velY, float ttl, TextureRegion image, int iofsX, int iofsY) {
            position.x = startX;
            position.y = startY;
            velocity.x = velX;
            velocity.y = velY;
            this.ttl = ttl;
            this.labelText = s;
            this.image = image;
            this.imageOffsetX = iofsX;
            this.imageOffsetY = iofsY;
        }

        public void update(float delta) {
            // A ttl of exactly 0 marks an idle slot. A step that takes ttl to zero or below snaps
            // it to 0 without moving the label. Otherwise the label moves by its velocity scaled
            // by delta, and the copy leaves the stored velocity unchanged.
            if (ttl != 0) {
                ttl -= delta;
                if (ttl <= 0)
                    ttl = 0;
                else
                    position.add(velocity.cpy().mul(delta));
            }
        }

        public boolean isActive() { return (ttl > 0); }
    }

}
