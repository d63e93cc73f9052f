"""Makes src/main/assets/bible.zip (bible.db inside) from src/main/sql/bible.sql."""
import os, sqlite3, tempfile, zipfile

here = os.path.dirname(os.path.abspath(__file__))
assets = os.path.join(here, '..', 'assets')
os.makedirs(assets, exist_ok=True)
with tempfile.TemporaryDirectory() as tmp:
    db = os.path.join(tmp, 'bible.db')
    con = sqlite3.connect(db)
    con.executescript(open(os.path.join(here, 'bible.sql'), encoding='utf-8').read())
    con.commit()
    con.close()
    with zipfile.ZipFile(os.path.join(assets, 'bible.zip'), 'w', zipfile.ZIP_DEFLATED) as z:
        z.write(db, 'bible.db')
