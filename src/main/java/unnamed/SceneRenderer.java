/*
 * Creates the external texture and SurfaceTexture that frames are drawn into, and keeps the
 * projection mesh and orientation data that go with them. onFormat parses projection bytes into
 * one or two meshes, or builds a default sphere when nothing usable comes out, and pushes the
 * result into projections under the given time. onOrientation feeds pose samples into the rotation
 * queue. onDrawFrame empties the timestamp and rotation buffers and sets needsRedraw.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides the surface texture for a spherical scene and keeps the projection
 * and orientation data that belong to the rendered frames.
 */
public final class SceneRenderer
    implements
      OutputFormatListener,
      FrameListener
{
  public final AtomicBoolean frameAvailable =
    new AtomicBoolean ();
  public final AtomicBoolean needsRedraw =
    new AtomicBoolean (true);
  public final OrientationTracker orientationTracker =
    new OrientationTracker ();
  public final MatrixMath projectionRenderer =
    new MatrixMath ();
  /**
   * Filled by onFormat with the base value under the difference key, and emptied by onDrawFrame.
   */
  public final TimedRingBuffer <Long> timestamps
      = new TimedRingBuffer <> ();
  public final TimedRingBuffer <ProjectionData> projections
      = new TimedRingBuffer <> ();
  public final float[] viewMatrix =
    new float [16];
  public final float[] projectionMatrix =
    new float [16];
  public int textureId;
  public SurfaceTexture surfaceTexture;
  public byte[] projectionData;

  /**
   * Volatile so another thread can set the default used when a format gives a stereo mode of -1.
   */
  public volatile int stereoMode = 0;

  // -1 until the first format has been seen
  public int currentStereoMode = -1;

  /**
   * Clears to grey, resets the orientation tracker and generates one texture bound as an external
   * texture. A GL error is only reported, and the SurfaceTexture is then still built from whatever
   * textureId holds.
   */
  public SurfaceTexture createSurfaceTexture ()
  {
    try {
      GLES20.glClearColor (0.5F, 0.5F, 0.5F, 1);
      GlHelper.checkGlError ();
      orientationTracker.reset ();
      GlHelper.checkGlError ();
      final int[] textures =
          new int [1];
      GLES20.glGenTextures (1, textures, 0);
      GlHelper.checkGlError ();
      final int texture =
          textures[0];
      // GL_TEXTURE_EXTERNAL_OES
      GlHelper.bindTexture (0x8D65, texture);
      textureId = texture;
    } catch (final GlHelper.GlException e) {
      NotificationSender.report ("SceneRenderer", "Failed to initialize the renderer", e);
    }
    surfaceTexture = new SurfaceTexture (textureId);
    // Frame-available callbacks go to a FrameAvailableListener that holds this renderer.
    surfaceTexture.setOnFrameAvailableListener (
        new FrameAvailableListener (this));
    return surfaceTexture;
  }

  @Override
  public void onDrawFrame ()
  {
    // Drops buffered timestamps and rotations and marks the rotation state uninitialized before
    // requesting a redraw.
    timestamps.clear ();
    projectionRenderer.rotationQueue.clear ();
    projectionRenderer.initialized = false;
    needsRedraw.set (true);
  }

  @Override
  public void onFormat (
      final long base,
      final long difference,
      final ProgramItem item,
      final MediaFormat ignored)
  {
    timestamps.push (difference, base);
    final byte[] oldData = projectionData;
    final int oldStereoMode = currentStereoMode;
    projectionData = item.projectionData;
    // A stereo mode of -1 in the item means the volatile default is used.
    currentStereoMode = item.stereoMode == -1 ? stereoMode
        : item.stereoMode;
    // The mesh is rebuilt only when the stereo mode or the projection bytes changed; Arrays.equals
    // treats two nulls as equal.
    if (oldStereoMode != currentStereoMode
        || !Arrays.equals (oldData, projectionData)) {
      final int type =
          currentStereoMode;
      ProjectionData data = null;
      if (projectionData != null) {
        final ByteBufferReader reader = new ByteBufferReader (projectionData);
        ArrayList <ProjectionData.Mesh> meshes = null;
        try {
          // Reads the second int, the box type after the 4-byte size, then rewinds to the start.
          reader.skipBytes (4);
          final int boxType = reader.readInt ();
          reader.setPosition (0);
          // 'proj'
          if (boxType != 1886547818) {
            // Any other box type is handed whole to MeshParser.
            meshes = MeshParser.parse (reader);
          }
          else {
            // Jumps past the size and type just read to the first child box.
            reader.skipBytes (8);
            int position = reader.position;
            final int limit = reader.limit;
            while (position < limit) {
              // Each child's length counts from its own start, e.g. a child at 8 with length 24
              // ends at 32; a non-positive length or an end past limit stops the scan.
              final int end = reader.readInt () + position;
              if (end <= position || end > limit) {
                break;
              }
              final int tag = reader.readInt ();
              // 'ytmp' or 'mshp'
              if (tag == 2037673328
                  || tag == 1836279920) {
                reader.mark (end);
                meshes = MeshParser.parse (reader);
                break;
              }
              reader.setPosition (end);
              position = end;
            }
          }
        } catch (final ArrayIndexOutOfBoundsException ignored2) {
          // Truncated data lands here and counts as no meshes, which leads to the default sphere.
          meshes = null;
        }
        if (meshes != null) {
        // One mesh or two meshes give projection data; any other count leaves data null.
        switch (meshes.size ()) {
          case 1:
            data = new ProjectionData (meshes.get (0), type);
            break;
          case 2:
            data = new ProjectionData (
                meshes.get (0), meshes.get (1), type);
            break;
          default:
            break;
        }
}
      }
      if (data == null || !OrientationTracker.isValid (data)) {
        // Default sphere of radius 50: 36 bands of 180°/36 = 5° each and 73 columns 360°/72 = 5°
        // apart, two vertices per column. Each band has 146 vertices plus 2 repeats, 148 in all,
        // so 36 × 148 = 5328 vertices give 15984 position floats and 10656 texture floats.
        final float thetaFull =
            (float) Math.toRadians (180);
        final float phiFull =
            (float) Math.toRadians (360);
        final float phiStep = thetaFull
            / 36;
        final float thetaStep = phiFull
            / 72;
        final float[] vertices = new float
            [15984];
        final float[] textureCoordinates = new float
            [10656];
        int v = 0;
        int vt = 0;
        for (int i = 0; i < 36; i++) {
          final float phi1 = (i * phiStep)
              - (thetaFull / 2);
          final float phi2 = ((i + 1) * phiStep)
              - (thetaFull / 2);
          for (int j = 0; j <= 72; j++) {
            for (int k = 0; k < 2; k++) {
              final float phi = k == 0 ? phi1 : phi2;
              final float theta = j * thetaStep;
              // 3.1415927F minus phiFull / 2 cancels out, so the angle is theta.
              final double angle = theta + 3.1415927F - phiFull / 2;
              final double rX = Math.sin (angle) * 50;
              final double rY = Math.cos (angle) * 50;
              vertices[v++] = - (float) (Math.cos (phi) * rX);
              vertices[v++] = (float) (Math.sin (phi) * 50);
              vertices[v++] = (float) (Math.cos (phi) * rY);
              // u runs from 0 to 1 across the columns, and v from 0 to 1 from the lowest to the
              // highest band edge.
              textureCoordinates[vt++] = theta / phiFull;
              textureCoordinates[vt++] = (i + k) * phiStep / thetaFull;
              // repeat the first and last vertex of each strip
              if ((j == 0 && k == 0)
                  || (j == 72 && k == 1)) {
                // The two extra vertices per band are what the array sizes above account for.
                System.arraycopy (vertices, v - 3, vertices, v, 3);
                v += 3;
                System.arraycopy (textureCoordinates, vt - 2, textureCoordinates, vt, 2);
                vt += 2;
              }
            }
          }
        }
        final ProjectionData.MeshGeometry geometry = new ProjectionData.MeshGeometry (0, vertices,
            textureCoordinates, 1);
        data = new ProjectionData (new ProjectionData.Mesh (geometry), type);
      }
      // Stored under the difference time, so it lines up with the timestamps pushed above.
      projections.push (difference, data);
    }
  }

  @Override
  public void onOrientation (
      final long timestamp, final float[] pose)
  {
    // Pose samples are queued by timestamp until onDrawFrame clears the queue.
    projectionRenderer.rotationQueue.push (timestamp, pose);
  }
}
