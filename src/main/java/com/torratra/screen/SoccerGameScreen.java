/*
 * Runs a camera-driven penalty-kick game on a libGDX screen: a zero-gravity Box2D world holds a
 * ball, a goal post, side walls and a back wall, and ARProcessor reports each kick through
 * onKickEvent. The ContactListener scores goals, counts misses and queues the ball for removal,
 * and render() destroys it, respawns it or ends the game. render() also steps the state from
 * LOADING through LOADED to PLAY, draws the world and scores, and shows the ready and game-over
 * dialogs. Static flags are shared with the nested dialogs and showCam(). show() must run before
 * render(), and addActors() must run before PLAY drawing.
 */
package com.torratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.torratra.arcamera.ARProcessor;
import com.torratra.constants.Assets;
import com.torratra.constants.Constants;
import com.torratra.constants.WorldUtils;
import com.torratra.sounds.SoundEFX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the screen, a key and touch processor, a gesture listener and the kick listener; keys
 * and gestures arrive through the multiplexer built in the constructor, and kicks arrive through
 * the ARProcessor callback.
 */
public class SoccerGameScreen extends BaseScreen implements InputProcessor,GestureDetector.GestureListener, ARProcessor.onKickEventListener{
	/*GLOBAL VARIABLES*/
	private static TextButton.TextButtonStyle dialogBackBtnStyle;
	/**
	 * Static so the static dialog classes and the static showCam() can reach the game and the
	 * crowd sound.
	 */
	private static ARSoccerGame sARSoccerGame ;
	private static SoundEFX sSoundEFX;
    /**
     * Asks render() to show the ready dialog on a later frame; it is set when the ball leaves the
     * pitch with kicks left, or by choosing to stay in the game-over dialog.
     */
    private static boolean sShowReady=false;
    public static boolean isResumeGame=false;
    /**
     * Makes sure the first ready dialog in PLAY appears only once for each show().
     */
    private static boolean sGamebegins=false;
    /**
     * While this flag or the next one is true, render() hides the camera preview on every frame.
     */
    private static boolean sIsDialogDisplayed=false;
    private static boolean sIsReadyButtonDisplayed=false;



    private OrthographicCamera camera;
    AssetManager mAssetManager;
    private Body mBall;
    private Sprite mSprite;
    private World mWorld;
    private Box2DDebugRenderer mDebugRenderer;
    private Array<Body> mWorldBodies;
    private List<Body> mBodiesToBeRemoved = new ArrayList<Body>();
    private Body mGoalPostBody;
    private Sprite mGoalPost;
    private Body mBackWall;
    /**
     * Each goal and each counted miss takes one from mKicks; at zero the game ends and mKicks goes
     * back to mTotalChances.
     */
    private int mTotalChances = 22;
    private int mScore = 0;
    private int mKicks = mTotalChances;
    private int mGoal = 0;
    /**
     * Set by removeBodies() once the ball is destroyed; render() then respawns it or ends the
     * game.
     */
    private boolean mBallDie = false;
    private boolean mIsGoal = false;
    /**
     * Starts the post-goal timer in render(), which moves the ball after timeInPost seconds.
     */
    private boolean mAfterGoal=false;
    private boolean mIsNotGoal=false;
    /**
     * Set by a kick and cleared at the first counted contact, so a miss costs one kick even when
     * the ball touches several bodies.
     */
    private boolean mFirstKick=false;
    private boolean mHitBackWall = false;
    private boolean mRightSide = false;
    private String mPlayerName ;
    private PlayState mPlayState = PlayState.LOADING;
    private float timeInPost=3;
    //Ready Dialog
    private Skin readySkin;
    StartDialog mReadyDia;
    private float time = 0;
    private boolean mDialog=false;
    /**
     * The x velocity given to a ball bounced back toward the kicker: +1.57 on the right half,
     * -1.57 on the left.
     */
    float returnAngleThroughAlley;
    private Skin skin;
    private ARProcessor mARProcessor;
    /**
     * Filled in resize() with the game's scale times 10.
     */
    private Vector2 mWorldToScreen ;
    private Stage mStage;
    private InputMultiplexer im;

    public SoccerGameScreen(final ARSoccerGame game, ARProcessor arProcessor) {
		sARSoccerGame=game;
        mARProcessor=arProcessor;
        mARProcessor.setOnKickEventListener(this);
        mWorldToScreen = new Vector2();
        // Processor order is gesture detector, then this screen, then the stage.
        im = new InputMultiplexer();
        GestureDetector gd = new GestureDetector(this);
	    im.addProcessor(gd);
	    im.addProcessor(this);
        // The stage uses a 480 by 800 virtual size stretched to the window, together with whatever
        // batch exists at construction; show() later gives the batch field a new SpriteBatch for
        // world drawing.
        mStage = new Stage(new ScalingViewport(Scaling.stretch,480,800), batch);
        // The screen sees keys before the stage, whose modal dialogs would take BACK.
        im.addProcessor(mStage);
	}
	@Override
	public void show() {
        super.show();
        Constants.isGameScreenOn=true;
        hideAdView();
        mPlayerName=ARSoccerGame.settings.getPlayerName();
        sARSoccerGame.playGameMusic();
		// Gravity is zero because the pitch is seen from above, so the ball moves only from kicks,
		// set velocities and contacts.
		mWorld = new World(new Vector2(0.0f, 0.0f), true);
        // The listener must be in place before the first step, because scoring happens only inside
        // it.
        mWorld.setContactListener(mListener);
		mDebugRenderer = new Box2DDebugRenderer();
        batch = new SpriteBatch();
        // 24 by 40 units centered on the origin, the same 3:5 shape as the 480 by 800 stage.
        camera = new OrthographicCamera(24,40);
        // Queues the game assets; the LOADING branch of render() polls them until done.
        sARSoccerGame.getAssets().loadAssets(Assets.AssetType.GAME);
        mPlayState = PlayState.LOADING;
        // A separate manager for the dialog atlases, loaded asynchronously; get() on it is only
        // called after update() has returned true.
        mAssetManager = new AssetManager();
        mAssetManager.load("ready.atlas", TextureAtlas.class);
        mAssetManager.load("uiskin.atlas", TextureAtlas.class);
        sGamebegins=false;
        Gdx.input.setInputProcessor(im);
        
	}
	

    /**
     * Chooses the spawn point from the flags of the last shot and attaches the ball sprite and its
     * marker data.
     */
    public void createBallBody(){
    	FixtureDef mFixtureDef = Box2DFactory.createFixture (
				Box2DFactory.createCircleShape(1.5f), 1, 0.3f , 0.7f, false );
    	// After a goal or a back-wall hit on the right, the ball starts at screen point (390,640)
    	// with x velocity +90; the left case mirrors this at (90,640) with -90. Otherwise the ball
    	// rests at the kick spot (240,100).
    	if((mIsGoal || mHitBackWall) && mRightSide){
    		//create ball body for alley through in right side
    		mBall = Box2DFactory.createBody(mWorld, BodyDef.BodyType.DynamicBody, mFixtureDef,WorldUtils.convertToBoxPosition(new Vector2(390,640)));
    		Vector2 force = new Vector2(90, -1);
			mBall.setLinearVelocity(force) ;
		}
    	else if (mIsGoal || mHitBackWall){
    		//create ball body for alley through in left side

			mBall = Box2DFactory.createBody(mWorld, BodyDef.BodyType.DynamicBody, mFixtureDef,WorldUtils.convertToBoxPosition(new Vector2(90,640)));
    		Vector2 force = new Vector2(-90, -1);
			mBall.setLinearVelocity(force) ;
    	}
    	else{
    		//create ball body after each kick
    		mBall = Box2DFactory.createBody(mWorld, BodyDef.BodyType.DynamicBody, mFixtureDef,WorldUtils.convertToBoxPosition(new Vector2(240,100)));
    	}

		TextureRegion mBallTex = sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME,"Ball");
		mSprite = new Sprite(mBallTex);
		mSprite.setSize(3f, 3f);
        mSprite.setOrigin(mSprite.getWidth()/2,mSprite.getHeight()/2);
		// Player 1 marks the ball: render() resizes only this body and reports its position to
		// ARProcessor.
		Box2Ddata mBox2Ddata = new Box2Ddata();
		mBox2Ddata.sprite = mSprite;
		mBox2Ddata.player=1;
		mBall.setUserData(mBox2Ddata);
		// Cleared so render() does not spawn a second ball on the next frame.
		mBallDie = false;
    }

    /**
     * Only beginContact acts; the other callbacks are empty.
     */
    ContactListener mListener = new ContactListener() {
	
		@Override
		public void preSolve(Contact contact, Manifold manifold) {			
		}		
		@Override
		public void postSolve(Contact contact, ContactImpulse contactImpulse) {		
		}

		@Override
		public void endContact(Contact contact) {
			
		}

		@Override
		public void beginContact(Contact contact) {
			Body mBodyA = contact.getFixtureA().getBody();
			Body mBodyB = contact.getFixtureB().getBody();
			// Ball and goal post carry Box2Ddata here, so this is a goal: it costs a kick, the
			// ball stops, and the post-goal timer starts.
			if (mBodyA.getUserData() instanceof Box2Ddata && mBodyB.getUserData() instanceof Box2Ddata) {
					mKicks = mKicks - 1;
					hitGoal();
					Vector2 force = new Vector2(0, 0);
		    		mBall.setAngularVelocity(0);
					mBall.setLinearVelocity(force) ;
                    mAfterGoal=true;
            }
			else if (mBodyA.getUserData() instanceof WallData && mBodyB.getUserData() instanceof Box2Ddata) {
				// Ball hit the back wall
				Sound sound=sARSoccerGame.getAssets().getSound("data/sfx/sounds/goalmiss.mp3");
				sound.play(ARSoccerGame.settings.getVolume());
				mHitBackWall = true;
				// x > 0 in Box2D units means right of center; createBallBody() uses this to pick
				// the alley.
				if(mBall.getPosition().x > 0){
					mRightSide=true;
				}
				if(mFirstKick){
					mKicks = mKicks - 1;
					mFirstKick=false;
                    mIsNotGoal=true;
				}
				mBodiesToBeRemoved.add(mBodyB);
			}
			else{

		    		// Any other contact, such as with a side wall, counts a miss once and pushes
		    		// the ball back toward the kicker with spin.
		    		if(mFirstKick){
		    			mKicks = mKicks - 1;
		    			mFirstKick=false;
                        mIsNotGoal=true;
		    		}
		    		
					float y = -5;
		    		if(mBall.getPosition().x>0){
						returnAngleThroughAlley=1.57f;
		    			mBall.setAngularVelocity(10);
					}
					else{
						returnAngleThroughAlley=-1.57f;
						mBall.setAngularVelocity(-10);
					}
					Vector2 force = new Vector2(returnAngleThroughAlley, y);
					mBall.setLinearVelocity(force) ;
					mBall.applyLinearImpulse(force, mBall.getWorldCenter(), true);
				    // The position is read at contact time, so the ball is queued and the shot
				    // flags reset only if it is already below y = -10.
				    if (mBall.getPosition().y<-10) {
						mBodiesToBeRemoved.add(mBodyB);
						mIsGoal=false;
                        mIsNotGoal=false;
                        mHitBackWall =false;
                        mRightSide=false;
						if(mKicks >0){
							sShowReady =true;
						}
					}
            }
		}
	};

	@Override
	public void render(float delta) {
		// While a dialog is up, the camera preview is hidden on every frame.
		if(sIsDialogDisplayed || sIsReadyButtonDisplayed)
			hideCam();
        // PAUSE skips tracking, removal, drawing and stepping, but the stage part below still
        // runs.
        if(mPlayState != PlayState.PAUSE){
            mARProcessor.renderer();
            // Removal comes before drawing, so a destroyed ball is never drawn and the mBallDie it
            // sets is handled in this same frame.
            removeBodies();
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            if (mPlayState == PlayState.PLAY) {
                // The court fills 24 by 37 units from (-12,-17); the grey indicator is covered
                // green after a goal and red after a miss.
                batch.draw((sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME, "SoccerCort")), -12f, -17f,24f,37f);
                batch.draw((sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME, "grey_btn")), -0.5f, 15.5f,1.5f,1.5f);
                if(mIsGoal){
                    batch.draw((sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME, "green_btn")), -0.5f, 15.5f,1.5f,1.5f);
                    if(mAfterGoal){
                        // At 60 frames per second, time grows by about 0.0167 each frame, so
                        // roughly 180 frames pass before the ball jumps to (-8,12) in Box2D units.
                        if (time >= timeInPost) {
                            mBall.setTransform(-8, 12, 0);
                            time = 0;
                            mAfterGoal = false;
                        } else{
                            time += Gdx.graphics.getDeltaTime();
                            System.out.println("TTTTT :"+time);
                        }
                    }
                }
                if(mIsNotGoal){
                    batch.draw((sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME, "red_btn")), -0.5f, 15.5f,1.5f,1.5f);
                }
                // With kicks left, a new ball is made. Otherwise the high score is saved, the
                // dialog is requested and the counters reset; mBallDie stays true, so the next
                // frame finds mKicks full again and creates a ball.
                if (mBallDie) {
                    if (mKicks > 0) {
                        hideCam();
                        createBallBody();
                    } else {
                        if (mScore > ARSoccerGame.settings.getHighScore()) {
                            ARSoccerGame.settings.setHighScore(mScore);
                        }
                        mDialog=true;
                        mKicks = mTotalChances;
                        mScore = 0;
                        mGoal = 0;
                        hideCam();
                    }
                }
                // mWorldBodies is created in addActors(), which always runs before PLAY.
                mWorld.getBodies(mWorldBodies);

                for (int i = 0; i < mWorldBodies.size; i++) {

                    Body mBody = mWorldBodies.get(i);

                    if (mBody.getUserData() instanceof Box2Ddata) {
                        Box2Ddata spriteData = (Box2Ddata) mBody.getUserData();
                        Sprite sprite = spriteData.sprite;
                        Vector2 position = mBody.getPosition();
                        if (spriteData.player==1) {
                            Vector2 plPosition = WorldUtils.convertToWorldPosition(position);
                            Vector2 camPosition = new Vector2();
                            camPosition.x = plPosition.x ;
                            // Flips y to a top-left origin for ARProcessor: a ball at world y 100
                            // is reported at 700.
                            camPosition.y = 800 - plPosition.y;
                            mARProcessor.onMove(camPosition);
                            // Ball and fixture shrink as the ball goes up the pitch: at y = 500
                            // the fraction is 0.5, so the sprite is 1.5 and the radius 1.0; at the
                            // kick spot, y = 100, they are 2.7 and 1.4.
                            float fraction=plPosition.y/1000;
                            sprite.setSize(3-(3*fraction),3-(3*fraction));
                            sprite.setOriginCenter();
                            // Assumes fixture 0 is the circle made in createBallBody() or
                            // addActors().
                            CircleShape shape=((CircleShape)mBody.getFixtureList().get(0).getShape());
                            shape.setRadius(1.5f-fraction);
                        }
                        sprite.setPosition(position.x - sprite.getWidth() / 2, position.y - sprite.getWidth() / 2);
                        sprite.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
                        sprite.draw(batch);
                    }
                }
                if (sGamebegins == false) {
                    // The first time both dialog atlases are loaded in PLAY, the ready dialog is
                    // shown once.
                    if (mAssetManager.update()) {
                        showReadyButton();
                        sGamebegins = true;
                    }
                }
            } else if (mPlayState == PlayState.LOADED) {
                // A resumed game sleeps 5 seconds on the render thread before building the world.
                if (isResumeGame) {
                    isResumeGame=false;
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // addActors() switches to PLAY, so this branch runs once.
                addActors();
            } else {
                // LOADING: polls the game assets and draws the loading text until they are done.
                if (sARSoccerGame.getAssets().update(Assets.AssetType.GAME)) {
                    mPlayState = PlayState.LOADED;
                } else {
                    // The text is placed in the stage's 480 by 800 units.
                    batch.setProjectionMatrix(mStage.getCamera().combined);
                    sARSoccerGame.font.draw(batch, "Loading..", 340, 50);
                }
            }
            batch.end();
            if (mPlayState == PlayState.PLAY) {
                // drawScores() begins and ends the stage's own batch, so it must come after
                // batch.end().
                drawScores(mStage.getSpriteBatch());
            }


            // A fixed step of 1/60 s with 6 velocity and 2 position iterations, whatever the frame
            // delta; contact callbacks fire inside this call.
            mWorld.step(1 / 60f, 6, 2);
        }
                // This runs even when paused. update() is true only once both atlases are loaded,
                // and the ready dialog waits while the game-over dialog is open.
                if (mAssetManager.update() && sShowReady && !sIsDialogDisplayed) {
                    showReadyButton();
                    sShowReady=false;
                    sIsReadyButtonDisplayed=true;
                }

                // The skin is built once. dialogBackBtnStyle must be set before ExitDialog is
                // built, because its constructor reads that static.
                if (mAssetManager.update() && mDialog ) {
                    System.out.println("Game Over Dialog Shown");
                    TextureAtlas atlas = mAssetManager.get("uiskin.atlas", TextureAtlas.class);
                    if (skin == null)
                        skin = new Skin(Gdx.files.internal("uiskin.json"), atlas);
                    dialogBackBtnStyle = new TextButton.TextButtonStyle();
                    dialogBackBtnStyle.up = skin.getDrawable("back-button");
                    dialogBackBtnStyle.down = skin.getDrawable("back-button-down");
                    dialogBackBtnStyle.checked = skin.getDrawable("back-button-down");
                    dialogBackBtnStyle.font = skin.getFont("default-font");
                    ExitDialog exitDia = new ExitDialog("", skin);
                    exitDia.show(mStage);
                    mDialog=false;
                    sIsDialogDisplayed = true;
                }

        // The stage is drawn after the world, so dialogs appear on top.
        mStage.act(delta);
        mStage.draw();
        }


    /**
     * Callers check that ready.atlas is loaded before calling this; the skin is built only on the
     * first call.
     */
    public void showReadyButton(){

        hideCam();
        TextureAtlas atlas = mAssetManager.get("ready.atlas", TextureAtlas.class);
        if (readySkin == null)
            readySkin = new Skin(Gdx.files.internal("ready.json"), atlas);
        dialogBackBtnStyle = new TextButton.TextButtonStyle();
        dialogBackBtnStyle.up  = readySkin.getDrawable("back-button");
        dialogBackBtnStyle.down = readySkin.getDrawable("back-button-down");
        dialogBackBtnStyle.checked = readySkin.getDrawable("back-button-down");
        dialogBackBtnStyle.font = readySkin.getFont("default-font");
        mReadyDia = new StartDialog("", readySkin);
        mReadyDia.show(mStage);
    }

	/**
	 * Starts the crowd sound if sounds are on, then builds the ball at the kick spot, the static
	 * goal post at screen (240,680), the walls and the back wall, and finally switches to PLAY.
	 */
	private void addActors() {
        ArrayList<Music> tracks= new ArrayList<>();
        tracks.add(sARSoccerGame.getAssets().getGameScreenMusic("data/sfx/music/game/croudsoundgamebg.mp3"));
        sSoundEFX=new SoundEFX(tracks);
        if(ARSoccerGame.settings.isPlaySounds()) {
            sSoundEFX.play();
        }
        FixtureDef fixtureDef = Box2DFactory.createFixture (
				Box2DFactory.createCircleShape(1.5f), 1f, 0.3f , 0.7f, false );
		mBall = Box2DFactory.createBody(mWorld, BodyDef.BodyType.DynamicBody, fixtureDef,WorldUtils.convertToBoxPosition(new Vector2(240,100)));
		TextureRegion mBallTex = sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME,"Ball");
		mSprite = new Sprite(mBallTex);
		mSprite.setSize(3f, 3f);
        mSprite.setOrigin(mSprite.getWidth()/2,mSprite.getHeight()/2);
		Box2Ddata mBox2Ddata = new Box2Ddata();
		mBox2Ddata.sprite = mSprite;
		mBox2Ddata.player=1;
		mBall.setUserData(mBox2Ddata);

		FixtureDef boxFixtureDef = Box2DFactory.createFixture (
		                    Box2DFactory.createBoxShape(2.7f,0.4f,new Vector2(0,-2f),0f), 0.3f, 0.5f , 0.5f, false );
                    mGoalPostBody = Box2DFactory.createBody(mWorld, BodyDef.BodyType.StaticBody, boxFixtureDef,WorldUtils.convertToBoxPosition(new Vector2(240,680)));
                    TextureRegion mTex = sARSoccerGame.getAssets().getGraphics(Assets.AssetType.GAME,"post");
		mGoalPost = new Sprite(mTex);
		mGoalPost.setSize(7.3f, 4f);
        mGoalPost.setOriginCenter();
		// Player 2 gets the post drawn by render() but not resized or tracked.
		Box2Ddata mPostData = new Box2Ddata();
		mPostData.sprite = mGoalPost;
		mPostData.player=2;
		mGoalPostBody.setUserData(mPostData);
		// Walls are sized from the camera viewport, 24 by 40 units.
		Box2DFactory.createWalls(mWorld, camera.viewportWidth, camera.viewportHeight,1);
		mBackWall = Box2DFactory.createBackWall(mWorld, camera.viewportWidth, camera.viewportHeight,1);
		// WallData is what beginContact checks to recognise the back wall.
		WallData mBackWallData= new WallData();
        mBackWallData.wallNum=1;
        mBackWall.setUserData(mBackWallData);
        mWorldBodies = new Array<Body>() ;
        mBallDie = false;
        mPlayState = PlayState.PLAY;
    }

    private void hideAdView() {
        // Ad and camera views belong to the Android UI thread, so the call is posted there.
        sARSoccerGame.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                sARSoccerGame.hideAdView();
            }
        });
    }

    @Override
	public void resize(int width, int height) {
		super.resize(width, height);
		mWorldToScreen.x = ARSoccerGame.scale.x * 10;
		mWorldToScreen.y = ARSoccerGame.scale.y * 10;
        // true re-centres the stage camera on the new viewport.
        mStage.getViewport().update(width, height, true);

    }

    /**
     * Returns true for every key, so the stage never receives key-down events. BACK saves the best
     * score and closes the activity.
     */
    @Override
	public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            Gdx.input.setCatchBackKey(false);
            if (mScore > ARSoccerGame.settings.getHighScore()) {
                ARSoccerGame.settings.setHighScore(mScore);
            }
            System.out.println("Inside KeyDown>>");
        	sARSoccerGame.getActivity().finish();
        }

        return true;
	}


	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Touch and gesture callbacks return false so events pass on to the stage's dialogs.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void onKickEvent(float degrees) {
        try {
            Sound sound=sARSoccerGame.getAssets().getSound("data/sfx/sounds/ballkick.mp3");
            sound.play(ARSoccerGame.settings.getVolume());
            // For example, a wrapped difference of 0.5 with an inertia of 8 gives angimp 4, which
            // rounds to an x velocity of 4.
            double angimp = mBall.getInertia()*radDiff(degrees, mBall.getAngle());
            float angle = Math.round(angimp);
            mBall.setType(BodyDef.BodyType.DynamicBody);
            float x = angle, y = 20;
            Vector2 force = new Vector2(x, y);
            mBall.setLinearVelocity(force);
            // The velocity is set, then the same vector is applied as an impulse, which adds force
            // divided by the body's mass.
            mBall.applyLinearImpulse(force, mBall.getWorldCenter(), true);
            mFirstKick = true;
            mIsGoal=false;
            mIsNotGoal=false;
            mHitBackWall = false;
            mRightSide = false;
        }
        catch(Exception e){
            e.printStackTrace();
        }

	}
	
	/**
	 * Each number is centered on a fixed x: for a score 40 units wide, drawing starts at 35 - 20 =
	 * 15.
	 */
	private void drawScores(Batch batch) {
        batch.begin();
        BitmapFont mFontDigit = sARSoccerGame.getAssets().getMenuFont("data/fonts/whitedigits.fnt");
        mFontDigit.setScale(0.8f);
        int score=(int) mFontDigit.getBounds(""+mScore).width;
        int goal=(int) mFontDigit.getBounds(""+mGoal).width;
        int kick=(int) mFontDigit.getBounds(""+mKicks).width;
        // The clamp happens after the width was measured, so a negative count is measured but
        // drawn as 0.
        if(mKicks <=0){mKicks=0;}
        Vector2 sc=new Vector2(35-score/2,767);
        Vector2 gl=new Vector2(445-goal/2,767);
        Vector2 kic=new Vector2(385-kick/2,767);
        mFontDigit.draw(batch, ""+mScore, sc.x, sc.y);
        mFontDigit.draw(batch, ""+mGoal, gl.x, gl.y);
        mFontDigit.draw(batch, ""+mKicks, kic.x, kic.y);
        BitmapFont mFontName = sARSoccerGame.getAssets().getMenuFont("data/fonts/yellowdigits.fnt");
        mFontName.setScale(0.8f);
        // The placeholder name is not drawn, whatever its letter case.
        if(!mPlayerName.equalsIgnoreCase("PLAYER NAME")){
            int name=(int) mFontName.getBounds(mPlayerName).width;
            Vector2 plName=new Vector2(240-name/2,705);
            mFontName.draw(batch, mPlayerName, plName.x, plName.y);
        }
		batch.end();
		
	}
	/**
	 * Wraps the difference into [-π, π]: a request of 4.0 against 0 gives about -2.28.
	 */
	private double radDiff(float requestAngle, float currentAngle) {
		return Math.atan2(Math.sin(requestAngle - currentAngle), Math.cos(requestAngle - currentAngle));
	}
	private void removeBodies() {
		// The world is locked during a step, so destruction waits until it is unlocked.
		if (!mWorld.isLocked() && mBodiesToBeRemoved.size() > 0) {
			for (int i = 0; i < mBodiesToBeRemoved.size(); i++) {
				Body tempBody = mBodiesToBeRemoved.get(i);
                // Null entries are skipped and stay in the list.
                if(tempBody !=null) {
                    mWorld.destroyBody(tempBody);
                    // Two contacts in one step queue the ball twice; every entry of it goes.
                    mBodiesToBeRemoved.removeAll(Collections.singleton(tempBody));
                    i--;
                    mBall = null;
                    mBallDie = true;
                }
			}
		}
	}
	/**
	 * Adds one goal and 1000 points, and clears mFirstKick so this shot is not counted again as a
	 * miss.
	 */
	private void hitGoal() {
        if(ARSoccerGame.settings.isPlaySounds()) {
            Sound sound = sARSoccerGame.getAssets().getSound("data/sfx/sounds/gol.mp3");
            sound.play(0.3f);
        }
		mGoal += 1;
		mScore += 1000;
		mIsGoal=true;
        mFirstKick = false;

	}
    /**
     * Posts to the UI thread and stops the crowd sound; it relies on sSoundEFX from addActors().
     */
    public void hideCam(){
        sARSoccerGame.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                sARSoccerGame.hideCamera();
            }
        });
        sSoundEFX.stop();
    }
    /**
     * Static so StartDialog can call it; it restarts the crowd sound only when sounds are enabled.
     */
    public static void showCam(){
        sARSoccerGame.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                sARSoccerGame.showCamera();
            }
        });
        if(ARSoccerGame.settings.isPlaySounds()) {
            sSoundEFX.play();
        }
    }
    /**
     * Game-over dialog: the first button uses the static dialogBackBtnStyle and the second the
     * skin default, and each button's result object is its string.
     */
    public static class ExitDialog extends Dialog {

        public ExitDialog(String title, Skin skin, String windowStyleName) {
            super(title, skin, windowStyleName);
            button("", "See You next time", dialogBackBtnStyle);
            button("", "Enjoy your stay");
        }

        public ExitDialog(String title, Skin skin) {
            super(title, skin);
            button("", "See You next time", dialogBackBtnStyle);
            button("", "Enjoy your stay");
        }

        public ExitDialog(String title, Window.WindowStyle windowStyle) {
            super(title, windowStyle);
            button("", "See You next time", dialogBackBtnStyle);
            button("", "Enjoy your stay");
        }

        @Override
        protected void result(Object object) {
            System.out.println(object);
            // The dialog's result objects are the button strings. Leaving closes the activity;
            // staying sets sShowReady so render() shows the ready button on the next frame.
            if (object.equals("See You next time")) {
                sARSoccerGame.getActivity().finish();
                sIsDialogDisplayed=false;
                sGamebegins =false;
            }
            if(object.toString().equals("Enjoy your stay")){
                sIsDialogDisplayed=false;
                sShowReady=true;
            }
        }

        @Override
        public float getPrefWidth() {
            // 480 wide fills the stage's virtual width.
            return 480;
        }

        @Override
        public float getPrefHeight() {
            return 400;
        }
    }
    /**
     * Ready dialog with a single button; choosing it shows the camera again and clears the flag,
     * so render() stops hiding the camera.
     */
    public static class StartDialog extends Dialog {
        public StartDialog(String title, Skin skin, String windowStyleName) {
            super(title, skin, windowStyleName);
            button("", "Enjoy your stay");
        }
        public StartDialog(String title, Skin skin) {
            super(title, skin);
            button("", "Enjoy your stay");
        }
        public StartDialog(String title, Window.WindowStyle windowStyle) {
            super(title, windowStyle);
            button("", "Enjoy your stay");
        }

        @Override
        protected void result(Object object) {
            System.out.println(object);
            if(object.toString().equals("Enjoy your stay")){
                showCam();
                sIsReadyButtonDisplayed=false;
            }
        }

        @Override
        public float getPrefWidth() {
            return 480;
        }

        @Override
        public float getPrefHeight() {
            return 400;
        }
    }
    /**
     * render() moves LOADING to LOADED to PLAY; PAUSE stops the world part of render().
     */
    public enum PlayState {
        LOADING, LOADED, PLAY,PAUSE
    }
}
