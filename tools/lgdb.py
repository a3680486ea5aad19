#!/usr/bin/env python3
"""Writes src/main/assets/lgdb.db, the IR database that DBHelper reads: table remote, one row per
model and button, with the microsecond mark/space timing of the button's LG NEC code."""
import os
import sqlite3

# LG TVs take NEC codes at address 0x04; these are the LG remote's command bytes.
CODES = {"Power": 0x08, "3D": 0xDC, "0": 0x10, "1": 0x11, "2": 0x12, "3": 0x13, "4": 0x14,
         "5": 0x15, "6": 0x16, "7": 0x17, "8": 0x18, "9": 0x19, "Return": 0x28, "Back": 0x28,
         "Rewind": 0x8F, "Red": 0x72, "Smart": 0x7C, "InputTv": 0x0B, "Input": 0x0B,
         "Channel List": 0x53, "List": 0x53, "FAV/SLEEP": 0x1E, "Favorite": 0x1E, "Info": 0xAA,
         "Guide": 0xA9, "Channel_Up": 0x00, "Channel_Down": 0x01, "Mute": 0x09, "Volume_Up": 0x02,
         "Volume_Down": 0x03, "Home": 0x7C, "Menu": 0x43, "Exit": 0x5B, "Navigate_Up": 0x40,
         "Navigate_Left": 0x07, "Enter": 0x44, "Navigate_Right": 0x06, "Navigate_Down": 0x41,
         "Green": 0x71, "Yellow": 0x63, "Blue": 0x61, "Fast_Forward": 0x8E, "Play": 0xB0,
         "Pause": 0xBA}
# LGTV2 differs in Power: the discrete Power On code of newer LG sets.
MODELS = {"LGTV1": {}, "LGTV2": {"Power": 0xC4}}


def nec(address, command):
    """Leader, address, inverted address, command, inverted command (each LSB first), stop."""
    timing = [9000, 4500]
    for byte in (address, address ^ 0xFF, command, command ^ 0xFF):
        for bit in range(8):
            timing += [560, 1690 if byte >> bit & 1 else 560]
    return ",".join(map(str, timing + [560]))


path = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "lgdb.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE remote (fragment TEXT, buttonFragment TEXT, device TEXT, brand TEXT,"
           " frequency TEXT, pattern TEXT)")
for model, changes in MODELS.items():
    for button, code in CODES.items():
        db.execute("INSERT INTO remote VALUES (?, ?, ?, ?, ?, ?)",
                   (model, button, "TV", "LG", "38000", nec(0x04, changes.get(button, code))))
db.commit()
db.close()
