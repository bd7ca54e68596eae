package com.prisario.music.model.glvisualizer;

/** Stand-in for the maker's GL visualizer manager: counts the visualizer views on screen. */
public class GLVisualizerManager {
    private static final GLVisualizerManager INSTANCE = new GLVisualizerManager();
    private int count;

    public static GLVisualizerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onVisualizerAdded() {
        count++;
    }

    public synchronized void onVisualizerRemoved() {
        if (count > 0) {
            count--;
        }
    }
}
