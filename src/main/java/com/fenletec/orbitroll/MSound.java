package com.fenletec.orbitroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Static wrapper around one SoundPool whose sounds are keyed by small integer indexes. initSounds
 * must run before any other method.
 */
public class MSound {
   
    private static MSound _instance;
    private static Context mContext;
    private static SoundPool mSoundPool;
    private static AudioManager  mAudioManager;
    
	private static HashMap<Integer, Integer> mSoundPoolMap;
      
    public static synchronized MSound getInstance()
    {
        if (_instance == null)
            _instance = new MSound();
        return _instance;
    }
    
    /** 
     *  Initialize the sound pool and the audio manager 
     */
  
    @SuppressLint("UseSparseArrays")
    public static void initSounds(Context theContext)
    { 
         mContext = theContext;
         
         // SoundPool(int maxStreams, int streamType, int srcQuality)
    	 mSoundPool = new SoundPool(4,AudioManager.STREAM_MUSIC, 0); 
            
         mSoundPoolMap = new HashMap<Integer, Integer>(); 
         mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
     }
 
    /**
     * Add a new Sound to the SoundPool
     *  
     * @param Index - Index Key 
     * @param SoundID - Resource ID
     */
    
    public static void addSound(int Index,int SoundID)
    {
         mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    }
    /**
     * Load the sounds for the game 
     */
    public static void loadSounds()
    {
    	// Only indexes 0 and 3 are loaded here. playSound, playLoopedSound and stopSound expect
    	// one of these keys.
    	mSoundPoolMap.put(0, mSoundPool.load(mContext, R.raw.lvfaile, 1));
    	
    	mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.clickbutton, 1));
    	
    }
     
    /**
     * Play a Sound
     *  
     * @param index - Index Key
     */
    
    public static void playSound(int index) 
    {
    
         float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                 / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
   		   // Nothing plays while MGameScene.soundoff is set.
   		   if(!MGameScene.soundoff)
         mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
         
    }
    
    /**
     * Play a Sound with variable rate and looping
     *  
     * @param index -  Index Key
     */
   
	public static void playLoopedSound(int index)
    {
   
         float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                 / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      // A loop value of 2 repeats the sound twice, so it is heard three times in all, at half
      // speed.
      if(!MGameScene.soundoff)
    	  mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 2, 0.5f);
 
    }
    
    /**
     * Stop a Sound
     * @param index
     */
   
    public static void stopSound(int index)
    {
         mSoundPool.stop(mSoundPoolMap.get(index));
    }
    
    /**
     * Deallocate resources 
     */
    
    public static void cleanup()
    {
         // After cleanup the pool is null, so initSounds must run again before anything else is
         // played.
         mSoundPool.release();
         mSoundPool = null;
         mSoundPoolMap.clear();
         mAudioManager.unloadSoundEffects();
         
         _instance = null;
    
    }
}
