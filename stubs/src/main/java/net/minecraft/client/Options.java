// Stand-in, not the real class.
package net.minecraft.client;

public class Options {
    public CameraType cameraType = CameraType.FIRST_PERSON;

    public void m_92157_(CameraType type) { cameraType = type; }
}
