package app.shape.parser;

import android.graphics.PointF;

import java.io.EOFException;

import animation.FloatAnimation;
import animation.PointAnimation;
import json.JsonReadException;
import json.JsonReader;
import shape.PolystarShape;

/**
 * Reads one polystar object's keys until the object ends. The caller opens and closes the object.
 */
public class ShapeParser {
  /**
   * Each key's position is its case index in parse, so inserting or reordering keys shifts every
   * case.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  public static PolystarShape parse(JsonReader reader, com.airbnb.lottie.d_2 composition) throws EOFException, JsonReadException {
    String name = null;
    PolystarShape.PolystarType type = null;
    FloatAnimation points = null;
    PointAnimation<PointF, PointF> position = null;
    FloatAnimation rotation = null;
    FloatAnimation innerRadius = null;
    FloatAnimation outerRadius = null;
    FloatAnimation innerRoundedness = null;
    FloatAnimation outerRoundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = PolystarShape.PolystarType.forValue(reader.nextInt());
          break;
        case 2:
          points = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = PointParser.parse(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 5:
          outerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        // Unknown keys skip both name and value so the next read lands on a key.
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }

    // Absent keys stay null and hidden stays false. The constructor takes inner values before
    // outer, unlike the key order.
    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness,  hidden);
  }
}
